/*
 * Popup window that holds the keyboard views and turns their clicks into KeyboardCallback calls.
 * Construction runs in two steps. setupViews first maps id names to resource ids for each key
 * group. setupLayout then looks views up by those names, attaches click and touch listeners and
 * collects the views; it handles the letter and sign pads only when the keyboard is not
 * digit-only. onClick sorts a click by the group of the view's id: key buttons send their label,
 * and other views send exit, switch, shift or space actions. Holding a delete key starts a thread
 * that posts messages to a handler, which calls onDeleteRepeat until the touch ends.
 */
package com.pingan.safekeyboardsdk.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.safekeyboardsdk.constant.KeyboardConstants;
import com.pingan.safekeyboardsdk.container.LetterKeyBoardFirstLineContainer;
import com.pingan.safekeyboardsdk.container.LetterKeyBoardNormalLineContainer;
import com.pingan.safekeyboardsdk.listener.KeyDownListener;
import com.pingan.safekeyboardsdk.listener.KeyExitListener;
import com.pingan.safekeyboardsdk.listener.SwitchListener;
import com.pingan.safekeyboardsdk.listener.VisibilityListener;
import com.pingan.safekeyboardsdk.util.CommonUtils;
import com.pingan.safekeyboardsdk.util.ResourceLookup;
import com.pingan.safekeyboardsdk.util.SafeLog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Instrumented
public abstract class KeyboardPopup extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "PaskaSDK";
    protected Context context;
    private ViewGroup contentGroup;
    /**
     * Kept in layout order, because setCase labels the buttons by their index.
     */
    protected List<Button> letterButtons;
    protected boolean digitOnly;
    protected List<ImageView> imageViews;
    protected List<Button> digitButtons;
    protected KeyDownListener keyDownListener;
    /**
     * Kept in step with the button labels by setCase; toggleCase reads it to choose the other
     * case.
     */
    protected Boolean upperCase = false;
    protected HashMap<String, View> viewMap;
    protected ImageView shiftIcon;
    protected List<TextView> titleTexts;
    protected List<Button> signButtons;
    protected SwitchListener switchListener;
    protected List<TextView> exitTexts;
    protected VisibilityListener visibilityListener;
    /**
     * Resource id to id name for one key group; onClick checks membership in these maps to decide
     * what a click means.
     */
    private SparseArray<String> digitIds;
    protected KeyExitListener exitListener;
    private SparseArray<String> letterIds;
    private SparseArray<String> signIds;
    private SparseArray<String> otherIds;
    /**
     * Name to resource id, filled by registerIds and read by findChild, so names must be
     * registered before any lookup.
     */
    private HashMap<String, Integer> idMap;
    private int touchWidth;
    private int touchHeight;
    /**
     * Volatile because handleTouch writes it while repeat threads read it in their loop condition.
     */
    private volatile boolean touching = false;
    /**
     * Latest repeat runnable; an older thread sees it no longer matches and ends its loop.
     */
    private volatile RepeatRunnable currentRepeat;
    protected boolean secure;

    @SuppressLint({"HandlerLeak"})
    private Handler repeatHandler = new RepeatHandler(this);
    /**
     * Field initializers run before the constructor body and before any subclass field
     * initializers, so createCallback cannot rely on subclass fields.
     */
    protected KeyboardCallback callback = createCallback();

    public abstract KeyboardCallback createCallback();

    /**
     * Views are bound only when both the content view and the context are present; otherwise the
     * collections stay null.
     */
    public KeyboardPopup(View view, int width, int height, Context context, Boolean digitOnly,Boolean secure) {
        super(view, width, height);
        this.context = context;
        this.digitOnly = digitOnly.booleanValue();
        this.contentGroup = (ViewGroup) getContentView();
        this.secure = secure;

        if (this.contentGroup != null && this.context != null) {
            setupViews();
            setupLayout();
        }
    }

    // Starts repeated deletion while a delete key is held and stops it once the finger leaves the key.
    void handleTouch(View view, MotionEvent motionEvent) {
        // Action codes are MotionEvent's down (0), up (1) and move (2); any other action, such as
        // cancel, stops repeating.
        switch (motionEvent.getAction()) {
            case 0:
                this.touching = true;
                // Each press starts its own thread, which runs until touching becomes false or a
                // newer press starts another thread.
                RepeatRunnable repeatRunnable = new RepeatRunnable();
                // Set before the thread starts so the new thread passes its own check.
                this.currentRepeat = repeatRunnable;
                new Thread(repeatRunnable).start();
                this.touchWidth = view.getWidth();
                this.touchHeight = view.getHeight();
                return;
            case 1:
                this.touching = false;
                return;
            case 2:
                // Sliding off the key stops repeating, measured against the size saved on press.
                // Example: for a key 120 by 80, x = 130 stops, while x = 60, y = 40 keeps going.
                if (motionEvent.getX() < 0.0f || motionEvent.getY() < 0.0f || motionEvent.getX() > ((float) this.touchWidth) || motionEvent.getY() > ((float) this.touchHeight)) {
                    this.touching = false;
                    return;
                }
                return;
            default:
                this.touching = false;
                return;
        }
    }

    private void bindDigitButtons() {
        for (String findChild : KeyboardConstants.DIGIT_BUTTON_IDS) {
            Button button = (Button) findChild(this.contentGroup, findChild);
            button.setOnClickListener(this);
            this.digitButtons.add(button);
        }
        this.callback.onDelete();
        LinearLayout linearLayout = (LinearLayout) findChild(this.contentGroup, "lineardel_digit");
        // The delete key gets both a touch listener for repeats and a click listener for single
        // presses.
        linearLayout.setOnTouchListener(new DeleteTouchListener(this));
        linearLayout.setOnClickListener(this);
        ImageView imageView = (ImageView) findChild(this.contentGroup, "imageView_digit");
        this.viewMap.put("lineardel_digit", linearLayout);
        this.imageViews.add(imageView);
    }

    private void bindDigitContainer() {
        View findChild = findChild(this.contentGroup, "pingan_keyboard_digit");
        findChild.setBackgroundColor(Color.WHITE);
        this.viewMap.put("pingan_keyboard_digit", findChild);
        if (!this.digitOnly) {
            // The other pad layouts are recorded only in full mode, since their ids are registered
            // only there.
            for (String keyboardLayoutId : KeyboardConstants.PINGAN_KEYBOARD_LAYOUT_IDS) {
                View keyboardLayout = findChild(this.contentGroup, keyboardLayoutId);
                this.viewMap.put(keyboardLayoutId, keyboardLayout);
            }
        }
    }

    private void bindLetterKeys() {
        LetterKeyBoardFirstLineContainer letterKeyBoardFirstLineContainer = (LetterKeyBoardFirstLineContainer) findChild(this.contentGroup, "ll_linestart_letter");
        for (String findChild : KeyboardConstants.LINE_LETTER_IDS) {
            letterKeyBoardFirstLineContainer.addLineContainer((LetterKeyBoardNormalLineContainer) findChild(this.contentGroup, findChild));
        }
        for (String letterButtonId : KeyboardConstants.LETTER_BUTTON_IDS) {
            Button button = (Button) findChild(this.contentGroup, letterButtonId);
            button.setOnClickListener(this);
            // Older versions get centered gravity set explicitly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                button.setGravity(Gravity.CENTER);
            }
            this.letterButtons.add(button);
        }
        this.shiftIcon = (ImageView) findChild(this.contentGroup, "keyboard_shift");
        RelativeLayout relativeLayout = (RelativeLayout) findChild(this.contentGroup, "linearshift");
        relativeLayout.setOnClickListener(this);
        Button spaceButton = (Button) findChild(this.contentGroup, "btnSpace");
        spaceButton.setOnClickListener(this);
        // Letters start lowercase. This must run after letterButtons is filled and shiftIcon is
        // found.
        setCase("smallLetters");
        this.viewMap.put("linearshift", relativeLayout);
        this.viewMap.put("btnSpace", spaceButton);
    }

    private void initLists() {
        this.letterButtons = new ArrayList();
        this.digitButtons = new ArrayList();
        this.signButtons = new ArrayList();
        this.viewMap = new HashMap<>();
        this.titleTexts = new ArrayList();
        this.imageViews = new ArrayList();
        this.exitTexts = new ArrayList();
        this.idMap = new HashMap<>();
        this.otherIds = new SparseArray<>();
        this.digitIds = new SparseArray<>();
        this.signIds = new SparseArray<>();
        this.letterIds = new SparseArray<>();
    }

    /**
     * Letter and sign ids are registered only outside digit-only mode. setupLayout therefore skips
     * bindLetterKeys and bindSignKeys there, because findChild would have no id for those names.
     */
    private void mapButtonIds() {
        registerIds(KeyboardConstants.EXIT_TITLE_IDS, "otherButton");
        registerIds(KeyboardConstants.DIGIT_LAYOUT_IDS, "otherButton");
        registerIds(KeyboardConstants.SWITCH_TO_DIGIT_IDS, "otherButton");
        registerIds(KeyboardConstants.DIGIT_BUTTON_IDS, "digitButton");
        if (!this.digitOnly) {
            registerIds(KeyboardConstants.LETTER_BUTTON_IDS, "letterButton");
            registerIds(KeyboardConstants.SIGN_BUTTON_IDS, "signButton");
            int i = 0;
            while (i < KeyboardConstants.ALL_ID_GROUPS.length) {
                registerIds(KeyboardConstants.ALL_ID_GROUPS[i], "otherButton");
                i++;
            }
        }
    }

    private void bindSignKeys() {
        for (String findViewById : KeyboardConstants.SIGN_BUTTON_IDS) {
            // Resolves ids through ResourceLookup directly rather than through idMap.
            Button button = (Button) this.contentGroup.findViewById(ResourceLookup.getResourceId(this.context, "id", findViewById));
            button.setOnClickListener(this);
            this.signButtons.add(button);
        }
        LetterKeyBoardFirstLineContainer letterKeyBoardFirstLineContainer = (LetterKeyBoardFirstLineContainer) findChild(this.contentGroup, "ll_linetow_sign");
        for (String findChild : KeyboardConstants.LINE_SIGN_IDS) {
            letterKeyBoardFirstLineContainer.addLineContainer((LetterKeyBoardNormalLineContainer) findChild(this.contentGroup, findChild));
        }
        for (String deleteLayoutId : KeyboardConstants.LINEAR_DEL_IDS) {
            LinearLayout linearLayout = (LinearLayout) findChild(this.contentGroup, deleteLayoutId);
            linearLayout.setOnTouchListener(new SignTouchListener(this));
            linearLayout.setOnClickListener(this);
            this.viewMap.put(deleteLayoutId, linearLayout);
        }
        for (String imageViewId : KeyboardConstants.IMAGE_VIEW_IDS) {
            ImageView imageView = (ImageView) findChild(this.contentGroup, imageViewId);
            this.imageViews.add(imageView);
        }
    }

    private void bindTitles() {
        View findChild = findChild(this.contentGroup, "keyboard_title_digit");
        ViewGroup viewGroup = (ViewGroup) findChild;
        TextView textView = (TextView) findChild(viewGroup, "exitText");
        TextView textView2 = (TextView) findChild(viewGroup, "titleText");
        textView.setOnClickListener(this);
        findChild.setBackgroundColor(Color.WHITE);
        this.viewMap.put("keyboard_title_digit", findChild);
        this.titleTexts.add(textView2);
        this.exitTexts.add(textView);
        if (!this.digitOnly) {
            for (String titleLayoutId : KeyboardConstants.KEYBOARD_TITLE_LAYOUT_IDS) {
                View titleLayout = findChild(this.contentGroup, titleLayoutId);
                ViewGroup titleGroup = (ViewGroup) titleLayout;
                TextView textView3 = (TextView) findChild(titleGroup, "exitText");
                TextView textView4 = (TextView) findChild(titleGroup, "titleText");
                textView3.setOnClickListener(this);
                titleLayout.setBackgroundColor(Color.WHITE);
                this.viewMap.put(titleLayoutId, titleLayout);
                this.exitTexts.add(textView3);
                this.titleTexts.add(textView4);
            }
        }
    }

    private void bindOtherButtons() {
        for (String findChild : KeyboardConstants.SWITCH_TO_DIGIT_IDS) {
            Button button = (Button) findChild(this.contentGroup, findChild);
            // In digit-only mode the switch-to-digit buttons are blanked, made unclickable and
            // given a fixed drawable, with no click listener.
            if (this.digitOnly) {
                button.setText("");
                button.setClickable(false);
                button.setBackgroundResource(ResourceLookup.getResourceId(this.context, "drawable", "safekeyboard_image_num_onlydigit_white"));
            } else {
                button.setOnClickListener(this);
            }
            this.viewMap.put(findChild, button);
        }
        if (!this.digitOnly) {
            for (String switchButtonId : KeyboardConstants.DIGIT_LETTER_SIGN_IDS) {
                Button switchButton = (Button) findChild(this.contentGroup, switchButtonId);
                switchButton.setOnClickListener(this);
                this.viewMap.put(switchButtonId, switchButton);
            }
        }
    }

    private void toggleCase() {
        if (this.upperCase.booleanValue()) {
            setCase("smallLetters");
        } else {
            setCase("capitalLetters");
        }
    }

    /**
     * Must run before setupLayout, whose lookups depend on the ids mapped here.
     */
    public void setupViews() {
        initLists();
        mapButtonIds();
    }

    public void setupLayout() {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bindDigitContainer();
        bindTitles();
        bindOtherButtons();
        bindDigitButtons();
        // Letters and signs are bound only in full mode, matching the ids registered in
        // mapButtonIds.
        if (!this.digitOnly) {
            bindLetterKeys();
            bindSignKeys();
        }
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, KeyboardPopup.class);
        int id = view.getId();
        // indexOfKey returns a negative index for absent keys. A key button sends its current
        // label, so letters follow the case set by setCase.
        if (this.digitIds.indexOfKey(id) > -1 || this.letterIds.indexOfKey(id) > -1 || this.signIds.indexOfKey(id) > -1) {
            this.callback.onInput(((Button) view).getText().toString());
        }
        if (this.otherIds.indexOfKey(id) > -1) {
            // The switch numbers (1 digits, 0 letters, 2 signs) match the child order of the
            // flipper that BaseKeyboard builds.
            String viewName = this.otherIds.get(id);
            if (viewName.equals("exitText")) {
                this.callback.onExit();
            } else if (CommonUtils.containsString(KeyboardConstants.DIGIT_SWITCH_IDS, viewName)) {
                this.callback.onSwitch(1);
            } else if (CommonUtils.containsString(KeyboardConstants.LETTER_SWITCH_IDS, viewName)) {
                this.callback.onSwitch(0);
            } else if (CommonUtils.containsString(KeyboardConstants.SIGN_SWITCH_IDS, viewName)) {
                this.callback.onSwitch(2);
            } else if (viewName.equals("linearshift")) {
                toggleCase();
            } else if (viewName.equals("btnSpace")) {
                this.callback.onInput(" ");
            }
        }
    }

    /**
     * onClick, setCase and findChild read these collections, so none of them may run after
     * release.
     */
    public void release() {
        this.letterButtons = null;
        this.digitButtons = null;
        this.signButtons = null;
        this.viewMap = null;
        this.titleTexts = null;
        this.imageViews = null;
        this.exitTexts = null;
        this.idMap = null;
        this.otherIds = null;
        this.digitIds = null;
        this.signIds = null;
        this.letterIds = null;
    }

    // Resolves the resource ids of the given names and files them under the button group.
    private void registerIds(String[] idNames, String group) {
        for (String idName : idNames) {
            int resourceId = ResourceLookup.getResourceId(this.context, "id", idName);
            this.idMap.put(idName, Integer.valueOf(resourceId));
            char c = 65535;
            // Matches the group by hash, then by equals. An unknown group leaves c at 65535, so
            // the id is stored only in idMap.
            switch (group.hashCode()) {
                case -1965232305:
                    if (group.equals("signButton")) {
                        c = 0;
                        break;
                    }
                    break;
                case 234043071:
                    if (group.equals("digitButton")) {
                        c = 1;
                        break;
                    }
                    break;
                case 2111964770:
                    if (group.equals("otherButton")) {
                        c = 3;
                        break;
                    }
                    break;
                case -551943432:
                    if (group.equals("letterButton")) {
                        c = 2;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    this.signIds.put(resourceId, idName);
                    break;
                case 1:
                    this.digitIds.put(resourceId, idName);
                    break;
                case 2:
                    this.letterIds.put(resourceId, idName);
                case 3:
                    this.otherIds.put(resourceId, idName);
                    break;
            }
        }
    }

    protected void setCase(String letterCase) {
        int i = 0;
        char c = 65535;
        // Any name other than the two handled ones changes nothing.
        switch (letterCase.hashCode()) {
            case 824901126:
                if (letterCase.equals("smallLetters")) {
                    c = 0;
                }
                break;
            case 1097880197:
                if (letterCase.equals("capitalLetters")) {
                    c = 1;
                }
                break;
        }
        switch (c) {
            case 0:
                this.shiftIcon.setImageResource(ResourceLookup.getResourceId(this.context, "drawable", "icon_capital_normal_white"));
                while (i < this.letterButtons.size()) {
                    // Labels come from the index: button 0 gets "a" and button 2 gets "c"; the
                    // capital branch gives "A" and "C".
                    this.letterButtons.get(i).setText(String.valueOf((char) (i + 97)));
                    i++;
                }
                this.upperCase = Boolean.valueOf(false);
                return;
            case 1:
                this.shiftIcon.setImageResource(ResourceLookup.getResourceId(this.context, "drawable", "icon_capital_press_white"));
                while (i < this.letterButtons.size()) {
                    this.letterButtons.get(i).setText(String.valueOf((char) (i + 65)));
                    i++;
                }
                this.upperCase = Boolean.valueOf(true);
                return;
            default:
                return;
        }
    }

    /**
     * The name must have been registered by registerIds first.
     */
    protected View findChild(ViewGroup viewGroup, String name) {
        return viewGroup.findViewById(ResourceLookup.getIdFromMap(this.idMap, name));
    }

    // Posts delete messages while the key is held: first after 500 ms, then every 50 ms.
    class RepeatRunnable implements Runnable {
        private boolean firstRepeat = true;

        RepeatRunnable() {
        }

        @Override
        public void run() {
            // Each pass sends before sleeping, so a press deletes at once, and a release within
            // 500 ms yields a single message. An interrupted sleep is logged and the loop
            // continues.
            while (KeyboardPopup.this.touching && KeyboardPopup.this.currentRepeat == this) {
                KeyboardPopup.this.repeatHandler.sendEmptyMessage(300);
                try {
                    if (this.firstRepeat) {
                        Thread.sleep(500);
                        this.firstRepeat = false;
                    } else {
                        Thread.sleep(50);
                    }
                } catch (InterruptedException e) {
                    SafeLog.error(e.toString());
                }
            }
        }
    }

    public void setVisibilityListener(VisibilityListener visibilityListener2) {
        this.visibilityListener = visibilityListener2;
    }

    public void setKeyDownListener(KeyDownListener keyDownListener2) {
        this.keyDownListener = keyDownListener2;
    }

    public void setSwitchListener(SwitchListener switchListener2) {
        this.switchListener = switchListener2;
    }

    public void setExitListener(KeyExitListener keyExitListener) {
        this.exitListener = keyExitListener;
    }

    public String getInputText() {
        return null;
    }

    public void onExitClick() {
    }

    public void onSwitchClick(int i) {
    }
}
