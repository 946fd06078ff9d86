/*
 * Holds the fixed names and numbers the keyboard code refers to: drawable, layout and view-id
 * names as strings, grouped by panel (digit, letter, sign), plus small integer codes, character
 * codes and two delay values. The arrays gather related ids so that code can loop over a group
 * instead of naming each id. ALL_ID_GROUPS bundles nine of these arrays, and the two private ones,
 * SHIFT_IDS and LINE_START_IDS, can only be reached through it. Nothing here is computed; every
 * member is a literal or an array built from literals or from other arrays in this class.
 */
package com.pingan.safekeyboardsdk.constant;

/**
 * The (letter, sign) groups PINGAN_KEYBOARD_LAYOUT_IDS, KEYBOARD_TITLE_LAYOUT_IDS, LINEAR_DEL_IDS,
 * IMAGE_VIEW_IDS and LINE_START_IDS all put the letter id at index 0 and the sign id at index 1,
 * so one index selects the same panel in each. DIGIT_BUTTON_IDS[i] is "btn" followed by i.
 * LETTER_BUTTON_IDS[i] is the button for the character CHAR_LOWER_A + i, so index 2 gives 97 + 2 =
 * 99, which is 'c' and "btnc". The array references are final but their contents can be written,
 * and ALL_ID_GROUPS holds the same array objects, so a write into one array is seen through every
 * holder of it.
 */
public class KeyboardConstants {
    
    /** 黑色主题数字按钮背景 */
    public final static String SELECTOR_NUM_BLACK = "selector_keyboard_btn_num_black";
    
    /** 黑色主题软键盘按钮背景 */
    public final static String SELECTOR_BTN_BLACK = "selector_keyboard_btn_black";
    
    /** 黑色主题特殊按钮背景 */
    public final static String SELECTOR_SPECIAL_BLACK = "selector_key_special_black";
    
    /** 黑色主题标题退出图标 */
    public final static String EXIT_IMAGE_BLACK = "safekeyboard_image_title_exit_black";
    
    /** 黑色主题切换数字键盘按钮背景 */
    public final static String SELECTOR_CHANGE_DIGIT_BLACK = "selector_keyboard_btn_change_digit_black";
    
    /** 黑色主题背景图标 */
    public final static String BG_IMAGE_BLACK = "safekeyboard_image_bg_black";
    
    /** 黑色主题标题图标 */
    public final static String EXIT_IMAGE_OTHER_BLACK = "safekeyboard_image_title_exit_other_black";
    
    /** 黑色主题密码数字按钮背景 */
    public final static String SELECTOR_NUM_BLACK_PASSWORD = "selector_keyboard_btn_num_black_password";
    
    /** 黑色主题密码按钮背景 */
    public final static String SELECTOR_BTN_BLACK_PASSWORD = "selector_keyboard_btn_black_password";
    
    /** 密码数字按钮背景 */
    public final static String SELECTOR_NUM_PASSWORD = "selector_keyboard_btn_num_password";
    
    /** 密码按钮背景 */
    public final static String SELECTOR_BTN_PASSWORD = "selector_keyboard_btn_password";
    /* 删除按钮 */
    public final static String SELECTOR_DEL_BLACK = "selector_key_del_black";
    
    /** 字母键盘面板 */
    public final static String KEYBOARD_LETTER = "keyboard_letter";
    
    /** 符号键盘面板 */
    public final static String KEYBOARD_SIGN = "keyboard_sign";
    
    /** 第一行按钮区域，仅英文键盘用 */
    public final static String LINESTART_LETTER_LAYOUT = "ll_linestart_letter";
    
    /** 符号键盘第二行按钮区域，仅符号键盘用 */
    public final static String LINETWO_SIGN_LAYOUT = "ll_linetow_sign";
    
    /** 上方功能按钮 */
    public final static String LINEAR_SHIFT = "linearshift";
    
    /** shift按钮 */
    public final static String KEYBOARD_SHIFT = "keyboard_shift";
    
    /** space空格 */
    public final static String BTN_SPACE = "btnSpace";
    
    /** SDK version */
    public final static String SDK_VERSION = "1.3.0";
    
    /** 空格 */
    public final static String SPACE = " ";
    
    /** LOG性质的标志 */
    public final static String LOG_TAG = "PASKA";
    
    /** 日志输出文件路径 */
    public final static String LOG_FILE_PATH = "/.paic/log/logFile.txt";
    
    /** 常量：0 */
    public final static int CODE_ZERO = 0;
    
    /** 常量：1 */
    public final static int CODE_ONE = 1;
    
    /** 常量：2 */
    public final static int CODE_TWO = 2;
    
    /** 常量：-1 */
    public final static int CODE_MINUS_ONE = -1;
    
    /** 大写锁定背景色(白色按键) */
    public final static String ICON_CAPITAL_NORMAL_WHITE = "icon_capital_normal_white";
    
    /** 常量：-2 */
    public final static int CODE_MINUS_TWO = -2;
    
    /** 大写锁定背景色(白色按键按下) */
    public final static String ICON_CAPITAL_PRESS_WHITE = "icon_capital_press_white";
    
    /** 字符：2 */
    public final static int CHAR_TWO = 50;
    
    /** 大写锁定背景色(黑色按键) */
    public final static String ICON_CAPITAL_NORMAL_BLACK = "icon_capital_normal_black";
    
    /** 字符：A */
    public final static int CHAR_UPPER_A = 65;
    
    /** 大写锁定背景色(黑色按键按下) */
    public final static String ICON_CAPITAL_PRESS_BLACK = "icon_capital_press_black";
    
    /** 字符：a */
    public final static int CHAR_LOWER_A = 97;
    
    /** 短时长 */
    public final static int DELAY_SHORT = 300;
    
    /** 长时长 */
    public final static int DELAY_LONG = 500;
    
    /** 退出按钮id */
    public final static String EXIT_TEXT_ID = "exitText";
    
    /** 标题id */
    public final static String TITLE_TEXT_ID = "titleText";
    
    /** 数字键盘布局 */
    public final static String KEYBOARD_DIGIT = "keyboard_digit";
    
    /** 系统数字密码键盘根布局 */
    public final static String PINGAN_KEYBOARD_DIGIT = "pingan_keyboard_digit";
    
    /** 数字键盘标题布局 */
    public final static String KEYBOARD_TITLE_DIGIT = "keyboard_title_digit";
    
    /** 数字键盘功能布局 */
    public final static String LINEARDEL_DIGIT = "lineardel_digit";
    
    /** digit键盘标题图标 */
    public final static String IMAGEVIEW_DIGIT = "imageView_digit";
    
    /** 数字键盘最后一行 */
    public final static String LINEAR_LAST_LINE_DIGIT = "linear_last_line_digit";
    
    /** 数字键盘背景白色 */
    public final static String NUM_ONLY_DIGIT_WHITE = "safekeyboard_image_num_onlydigit_white";
    
    /** 数字键盘背景黑色 */
    public final static String NUM_ONLY_DIGIT_BLACK = "safekeyboard_image_num_onlydigit_black";
    
    /** 数字键盘顺序数组 */
    public final static String[] DIGIT_SHUFFLE_ORDER = { "1", "3", "2", "5", "9", "6", "8", "7", "0", "4" };
    
    /** 数字id组 */
    public final static String[] DIGIT_BUTTON_IDS = { "btn0", "btn1", "btn2", "btn3", "btn4", "btn5", "btn6", "btn7",
            "btn8", "btn9" };
    
    /** 切换键盘id */
    public final static String[] SWITCH_TO_DIGIT_IDS = { "btnLetter_digit", "btnSign_digit" };
    
    /** 系统键盘根布局(英文，符号) */
    public final static String[] PINGAN_KEYBOARD_LAYOUT_IDS = { "pingan_keyboard_letter", "pingan_keyboard_sign" };
    
    /** 键盘title布局(字母，符号) */
    public final static String[] KEYBOARD_TITLE_LAYOUT_IDS = { "keyboard_title_letter", "keyboard_title_sign" };
    
    /** 键盘(字母)第一行和第二行布局 */
    public final static String[] LINE_LETTER_IDS = { "ll_lineone_letter", "ll_linetow_letter" };
    
    /** 键盘(符号)第三行和第四行布局 */
    public final static String[] LINE_SIGN_IDS = { "ll_linethree_sign", "ll_linelastchar_sign" };
    
    /** 键盘功能布局(字母，符号) */
    public final static String[] LINEAR_DEL_IDS = { "lineardel_letter", "lineardel_sign" };
    
    /** 键盘标题图标(字母，符号) */
    public final static String[] IMAGE_VIEW_IDS = { "imageView_letter", "imageView_sign" };
    
    /** 字母id组 */
    public final static String[] LETTER_BUTTON_IDS = { "btna", "btnb", "btnc", "btnd", "btne", "btnf", "btng", "btnh",
            "btni", "btnj", "btnk", "btnl", "btnm", "btnn", "btno", "btnp", "btnq", "btnr", "btns", "btnt", "btnu",
            "btnv", "btnw", "btnx", "btny", "btnz" };
    
    /** 符号id组 */
    public final static String[] SIGN_BUTTON_IDS = { "lt", "gt", "leftbracket", "rightbracket", "leftbracketshift",
            "rightbracketshift", "backslash", "backslashshift", "comma", "period", "slashshift", "exclamationmark",
            "semicolonshift", "semicolon", "at", "graveshift", "bottomline", "grave", "middleline", "quot", "apos",
            "slash", "pound", "star", "plus", "sleftbracket", "srightbracket", "dol", "equals", "with", "remainder",
            "topsharp" };
    
    /** 切换键盘id */
    public final static String[] DIGIT_LETTER_SIGN_IDS = { "btnDigit_letter", "btnDigit_sign", "btnLetter_sign",
            "btnSign_letter" };
    
    /** 切换数字键盘id */
    public final static String[] DIGIT_SWITCH_IDS = { "btnDigit_letter", "btnDigit_sign" };
    
    /** 切换字母键盘id */
    public final static String[] LETTER_SWITCH_IDS = { "btnLetter_digit", "btnLetter_sign" };
    
    /** 切换符号键盘id */
    public final static String[] SIGN_SWITCH_IDS = { "btnSign_digit", "btnSign_letter" };
    
    /** 标题id组 */
    public final static String[] EXIT_TITLE_IDS = { "exitText", "titleText" };
    
    /** 顺序排列数字键盘布局(根布局,标题,功能键盘布局,标题图标) */
    public final static String[] DIGIT_LAYOUT_IDS = { "pingan_keyboard_digit", "keyboard_title_digit", "lineardel_digit",
            "imageView_digit" };
    
    /** 上方功能按钮、space空格、shift按钮的id */
    private final static String[] SHIFT_IDS = { "linearshift", "btnSpace", "keyboard_shift" };
    
    /** ll_linestart_letter按钮区域和ll_linetow_sign按钮区域 */
    private final static String[] LINE_START_IDS = { "ll_linestart_letter", "ll_linetow_sign" };
    
    /** 键盘中所有布局id组 */
    public final static String[][] ALL_ID_GROUPS = { PINGAN_KEYBOARD_LAYOUT_IDS, KEYBOARD_TITLE_LAYOUT_IDS,
            LINE_START_IDS, LINEAR_DEL_IDS, LINE_LETTER_IDS, LINE_SIGN_IDS, SHIFT_IDS, IMAGE_VIEW_IDS,
            DIGIT_LETTER_SIGN_IDS };
}
