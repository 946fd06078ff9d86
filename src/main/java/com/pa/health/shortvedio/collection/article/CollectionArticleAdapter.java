/*
 * Extends the shared article list binding. After the common fields are bound, tv_article_info
 * shows the article owner's nickname. An empty nickname hides and clears the view and sets its end
 * margin to zero. Otherwise the view is shown with the nickname and an end margin of
 * DensityUtil.dp2px(context, 8).
 */
package com.pa.health.shortvedio.collection.article;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.adapter.BaseViewHolder;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.articlelist.adapter.ArticleListAdapter;
import com.cylevo.shortvideo.bean.ArticleBean;
import com.cylevo.util.DensityUtil;

import java.util.List;

public class CollectionArticleAdapter extends ArticleListAdapter {

    public CollectionArticleAdapter(Context context, List<ArticleBean> data) {
        super(context, data);
    }

    @Override
    protected void bindCommonFields(@NonNull BaseViewHolder helper, ArticleBean data) {
        super.bindCommonFields(helper, data);
        TextView tvArticleInfo = helper.getView(R.id.tv_article_info);
        // The cast needs the view's parent to supply margin layout params. Both branches below set
        // visibility, text and margin explicitly, because a reused holder keeps whatever the
        // previous item left.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tvArticleInfo.getLayoutParams();
        if (TextUtils.isEmpty(data.getOwnerNickName())) {
            helper.setVisible(R.id.tv_article_info, false);
            helper.setText(R.id.tv_article_info, "");
            // setMarginEnd exists only from API 17 (JELLY_BEAN_MR1), so older versions write
            // rightMargin instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                marginLayoutParams.setMarginEnd(0);
            } else {
                marginLayoutParams.rightMargin = 0;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                marginLayoutParams.setMarginEnd(
                        DensityUtil.dp2px(context, 8));
            } else {
                marginLayoutParams.rightMargin = DensityUtil.dp2px(context, 8);
            }
            helper.setVisible(R.id.tv_article_info, true);
            helper.setText(R.id.tv_article_info, data.getOwnerNickName());
        }
    }
}
