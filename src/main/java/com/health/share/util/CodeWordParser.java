/*
 * Decides whether clipboard text is a share code word from another user. A code word must contain
 * both the head and tail marker strings; a marked one counts as the user's own when its key, the
 * current uid followed by the trimmed text, equals the key stored in AppPrefs. The checks return
 * true for the ordinary case (no markers, or the user's own code word) and false only for someone
 * else's.
 */
package com.health.share.util;

import android.content.Context;
import android.text.TextUtils;

import com.health.sp.AppPrefs;
import com.cylevo.util.LogUtil;

/**
 * 解析口令解析
 * 提供口令内容提取方法
 */
public class CodeWordParser {
    private static final String CODE_WORD_PARSE = "CODE_WORD_PARSE";
    /**
     * 分享口令开头特殊字符
     */
    private static final String SHARE_CODE_WORD_HEAD_IDENTIFIER = "§AJKBP";
    /**
     * 分享口令结尾特殊字符
     */
    private static final String SHARE_CODE_WORD_TAIL_IDENTIFIER = "PBKJA§";
    /**
     * 检查剪切板中的口令，context 为空时返回 true
     * @return true：剪切板中没有他人分享的口令，false：剪切板中有他人分享的口令
     */
    public static boolean isCodeWordInClipboard(Context context){
        if (context == null){
            // A null context gives true, meaning no foreign code word is reported.
            return true;
        }
        return isValidCodeWord(ClipboardUtil.getClipboardText(context.getApplicationContext()));
    }
    /**
     * 口令中不包含特殊字符，或是当前用户自己分享出去的口令时返回 true
     *
     * @param codeWord 输入口令
     * @return true：不含特殊字符或为自己的口令，false：他人分享的口令
     */
    public static boolean isValidCodeWord(String codeWord) {
        boolean notContain = !hasCodeWordMarkers(codeWord);
        // The markers are checked again here so isSelfCodeWord only runs on marked text.
        boolean isSelf = hasCodeWordMarkers(codeWord) && isSelfCodeWord(codeWord);
        LogUtil.e(CODE_WORD_PARSE, "notContain:" + notContain);
        LogUtil.e(CODE_WORD_PARSE, "isSelf:" + isSelf);
        return notContain || isSelf;
    }

    /**
     * 口令中是否包含特殊字符
     * @param codeWord 口令
     * @return true：包含分享特殊字符，false：不包含分享特殊字符
     */
    public static boolean hasCodeWordMarkers(String codeWord){
        return !TextUtils.isEmpty(codeWord) &&
                codeWord.contains(SHARE_CODE_WORD_HEAD_IDENTIFIER) &&
                codeWord.contains(SHARE_CODE_WORD_TAIL_IDENTIFIER);
    }

    /**
     * 口令是否属于自己
     * @param codeWord 口令
     */
    public static boolean isSelfCodeWord(String codeWord){
        String shareCodeWord = AppPrefs.getShareCodeWord();
        // With no stored key nothing can match, so every marked code word counts as someone
        // else's.
        if (TextUtils.isEmpty(shareCodeWord)){
            return false;
        }
        String enterCodeWord = buildCodeWordKey(codeWord);
        LogUtil.e(CODE_WORD_PARSE, "enterCodeWord:" + enterCodeWord);
        return shareCodeWord.equals(enterCodeWord);
    }

    /**
     * 生成key，与分享口令生成key规则一致
     * @param codeWord 口令
     * @return key
     */
    public static String buildCodeWordKey(String codeWord) {
        if (!TextUtils.isEmpty(codeWord) && hasCodeWordMarkers(codeWord)) {
            return AppPrefs.getCurrentUid() + codeWord.trim();
        } else {
            return "";
        }
    }
}
