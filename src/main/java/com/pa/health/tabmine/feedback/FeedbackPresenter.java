/*
 * Sends a customer's feedback through FeedbackSubmitter and shows a progress indicator on the view
 * while the request runs. It also keeps an unsent draft in template JSON storage under the key
 * "userFeedBack". saveCachedFeedback deletes the stored draft when it is blank and otherwise
 * writes it. getCachedFeedback parses the draft back, drops image paths whose files no longer
 * exist, and returns null if nothing is left. Both methods use isBlankFeedback to decide what
 * counts as empty.
 */
package com.pa.health.tabmine.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pa.health.PAHApplication;
import com.pa.health.bean.FeedbackCacheBean;
import com.pa.health.lib.common.bean.User;
import com.pa.health.template.base.TemplateUtils;
import com.cylevo.callback.BaseCallback;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * 提交客户反馈信息
 */
public class FeedbackPresenter implements FeedbackContract.FeedbackPresenter {
    private Context context;
    private FeedbackContract.FeedbackView view;
    private FeedbackSubmitter submitter;

    public FeedbackPresenter(Context context) {
        this.context = context;
        // The Context passed in must also implement FeedbackView, or this cast throws
        // ClassCastException.
        this.view = (FeedbackContract.FeedbackView) context;
        this.submitter = new FeedbackSubmitter(this.context);
    }

    /**
     * 提交客户信息反馈
     *
     * @param phoneNumber  手机号
     * @param feedbackType 反馈类型
     * @param content      反馈内容
     */
    @Override
    public void submitFeedback(String phoneNumber, String feedbackType, String content) {
        view.showProgress();
        // On success the view is told before progress is hidden; on error progress is hidden
        // first, then the status code and message go to onFailure.
        submitter.submitFeedback(phoneNumber, feedbackType, content, new BaseCallback() {
            @Override
            public void handleBody(String body) {
                view.feedbackSuccess();
                view.hideProgress();
            }

            @Override
            public boolean handleError(int statusCode, String msg) {
                view.hideProgress();
                view.onFailure(statusCode, msg);
                return false;
            }
        });
    }

    @Override
    public void saveCachedFeedback(FeedbackCacheBean feedback) {
        if (feedback == null) return;
        // A blank draft removes the stored file rather than saving an empty one, so a later
        // getCachedFeedback finds nothing.
        if (isBlankFeedback(feedback)) {
            // 当前已无文本内容和附件
            // 删除缓存信息
            clearCachedFeedback();
        } else {
            // 保存当前信息到缓存
            try {
                // Save failures are only printed; the caller gets no signal.
                TemplateUtils.saveTemplateJson(context, "userFeedBack", feedback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public FeedbackCacheBean getCachedFeedback() {
        // The key must match the one used in saveCachedFeedback and clearCachedFeedback.
        String backCache = TemplateUtils.readTemplateJson(context, "userFeedBack");
        FeedbackCacheBean feedback = null;
        if (!TextUtils.isEmpty(backCache)) {
            try {
                // Malformed JSON leaves feedback null, so the method returns null.
                feedback = JSON.parseObject(backCache, FeedbackCacheBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (feedback != null) {
            // 校验并过滤持久化的图片
            List<String> uris = feedback.getImageList();
            if (!uris.isEmpty()) {
                Iterator<String> iterator = uris.iterator();
                while (iterator.hasNext()) {
                    String uri = iterator.next();
                    File file = new File(uri);
                    // Removing through the iterator avoids ConcurrentModificationException; for
                    // example, two saved paths where one file has since been deleted leave one
                    // path.
                    if (!file.exists()) iterator.remove();
                }
            }
            // The blank test runs after pruning, so a draft whose only content was images that are
            // now gone returns null.
            if (isBlankFeedback(feedback)) return null;
        }
        return feedback;
    }

    @Override
    public void clearCachedFeedback() {
        TemplateUtils.deleteTemplateFile(context, "userFeedBack");
    }


    /**
     * 返回当前输入内容是否为空白
     */
    private boolean isBlankFeedback(FeedbackCacheBean feedback) {
        // 删除空白item
        feedback.getImageList().remove(null);

        User loginUser = PAHApplication.getInstance().getCurrentUser();
        String unLoginNumber = "";
        if (loginUser != null) {
            unLoginNumber = loginUser.getPhone();
        }
        if (!feedback.getPhone().equals(unLoginNumber)) {
            feedback.getPhone().length();
        }
        // Blank means all three at once: empty text, question type 0 and an empty image list. The
        // earlier remove(null) drops only the first null entry.
        return feedback.getFeedback().isEmpty()
                && feedback.getQuestionType() == 0
                && feedback.getImageList().isEmpty();
    }

}
