/*
 * Reuses the shared article list binding and adds a line showing each article's view count,
 * formatted through a string resource.
 */
package com.pa.health.shortvedio.videohome.fragment.article.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.base.adapter.BaseViewHolder;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.articlelist.adapter.ArticleListAdapter;
import com.cylevo.shortvideo.bean.ArticleBean;

import java.util.List;

public class ArticleAdapter extends ArticleListAdapter {

    public ArticleAdapter(Context context, List<ArticleBean> articleBeans) {
        super(context, articleBeans);
    }

    @Override
    protected void bindCommonFields(@NonNull BaseViewHolder holder, ArticleBean item) {
        super.bindCommonFields(holder, item);
        // Runs after the base class binding, so it replaces whatever that binding may have put in
        // tv_article_info.
        holder.setText(R.id.tv_article_info, context.getString(R.string.shortvideo_article_pv, item.getPv()));
    }
}
