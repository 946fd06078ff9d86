/*
 * Screen for the "/video/myTopics" route that hosts MyTopicFragment and sets up its title bar. It
 * needs no presenter of its own. The opFrom value comes from the "op_from" intent extra and is
 * passed to the fragment when the view is built, so the fragment's requests carry it.
 */
package com.pa.health.shortvedio.topic;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.shortvedio.R;
import com.cylevo.util.DensityUtil;
import com.cylevo.widget.SystemTitle;

@Route(name = "我的话题页", path = "/video/myTopics")
public class MyTopicActivity extends BaseActivity {
    @Autowired(name = "op_from", desc = "opFrom")
    protected String opFrom;

    @Override
    protected Presenter createPresenter() {
        // Returns no presenter, because loading and presenting the topics is done inside
        // MyTopicFragment.
        return null;
    }

    @Override
    protected int getlayoutId() {
        return R.layout.shortvideo_activity_mytopic_layout;
    }

    @Override
    public void initView() {
        super.initView();
        // Adds the fragment, rather than replacing one. This relies on opFrom having been set from
        // the intent before initView runs.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, MyTopicFragment.newInstance(opFrom)).commit();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // Sets the title text and the back-click handler through the base class before the title
        // view is adjusted below.
        decodeSystemTitle(getString(R.string.shortvideo_title_my_topic), backClickListener);

        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        // The layout may not contain R.id.system_title, so the padding and line colour are applied
        // only when the view is found.
        if (systemTitle != null) {
            // Left padding of 15dp is converted to pixels for the current screen density.
            systemTitle.setLeftBtnLeftPadding(DensityUtil.dp2px(this, 15));
            systemTitle.setBottomSpanLineColor(R.color.transparent);
        }

        // Replaces the default back icon after the title has been decoded, so the custom drawable
        // is the one that stays.
        overrideLeftBtnDrawable(R.drawable.shortvideo_icon_back);
    }
}
