/*
 * Binds a robot chat message that carries FAQ tabs and tools into a card with a tabbed list of
 * questions and a grid of tools. handle casts the message body to FaqToolsMsg and parses its JSON
 * content into FaqMsgNew. It then fills titles and tempList per tab, calls addView to draw the
 * chosen tab's questions and calls addGridView to draw the tools. A click on a tab header calls
 * addView again with that tab's index, which updates the shared flag field. Tapping a question
 * sends its text as a chat message, and tapping a tool opens its url through the app router. Any
 * failure while binding hides the whole card.
 */
package com.pa.onlineservice.robot.holder;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.base.image.ImageLoader;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ClickGuard;
import com.pa.netty.message.AppMessage;
import com.pa.netty.protobuf.MessageProtobuf;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.bean.FaqMsgNew;
import com.pa.onlineservice.robot.im.MessageProcessor;
import com.pa.onlineservice.robot.utils.CommonAddView;
import com.pa.onlineservice.robot.utils.RebotUtils;
import com.pa.onlineservice.robot.view.SelectableTextHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;

public class FAQViewHolderNew extends RecyclerView.ViewHolder implements BaseRobotHolder {
    /**
     * viewItem, tv_item_content, viewGridItem, name and img only point at the item inflated last
     * in a loop; each click listener captures its own values, so these fields are not read later.
     */
    private View viewItem;
    /**
     * titles and tempList are index-aligned: tab i has its name at titles.get(i) and its questions
     * at tempList.get(i). Both are rebuilt on every handle call and are read again by the tab
     * click listeners.
     */
    private ArrayList<String> titles;
    private ArrayList<ArrayList<String>> tempList;
    private int flag;
    public TextView tv_item_content;
    public TextView tv_title_one;
    private RelativeLayout ll_title_one;
    public TextView tv_title_two;
    private RelativeLayout ll_title_two;
    private LinearLayout show_ll;
    private LinearLayout addview_container;
    private RelativeLayout ll_title_three;
    public TextView tv_title_three;
    private View viewGridItem;
    private GridLayout gridLayout;
    private ArrayList<FaqMsgNew.ToolsBean> toolsBeans;
    /**
     * Width in pixels that handle gives to show_ll; it stays 0 unless setmWidth is called before
     * handle.
     */
    private int mWidth = 0;
    public TextView name;
    private ImageView img;
    private LinearLayout ll_faq_root;
    private ImageView img_one;
    private ImageView img_two;
    private ImageView img_three;
    private ImageView img_zan ;
    private ImageView img_cai ;
    private LinearLayout  ll_eva;

    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }
    private SelectableTextHelper selectableTextHelper;
    /**
     * Only looks up views, so handle can run again on the same holder without inflating anything
     * new.
     */
    public FAQViewHolderNew(@NonNull View itemView) {
        super(itemView);
        gridLayout = itemView.findViewById(R.id.gridLayout) ;
        tv_title_one = itemView.findViewById(R.id.tv_title_one) ;
        tv_title_two = itemView.findViewById(R.id.tv_title_two) ;
        tv_title_three = itemView.findViewById(R.id.tv_title_three) ;
        ll_title_one = itemView.findViewById(R.id.ll_title_one) ;
        ll_title_two = itemView.findViewById(R.id.ll_title_two) ;
        show_ll = itemView.findViewById(R.id.show_ll) ;
        addview_container = itemView.findViewById(R.id.addview_container) ;
        ll_title_three = itemView.findViewById(R.id.ll_title_three) ;
        ll_faq_root = itemView.findViewById(R.id.ll_faq_root) ;
        img_one = itemView.findViewById(R.id.img_one) ;
        img_two = itemView.findViewById(R.id.img_two) ;
        img_three = itemView.findViewById(R.id.img_three) ;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void handle(AppMessage message, Context context,SelectableTextHelper selectableTextHelper) {
        this.selectableTextHelper = selectableTextHelper ;
        try {
            ll_faq_root.setVisibility(View.VISIBLE);
            MessageProtobuf.FaqToolsMsg body = (MessageProtobuf.FaqToolsMsg) message.getBody();
            // show_ll is resized on every bind, before parsing, from the mWidth known at that
            // moment.
            show_ll.setLayoutParams(new RelativeLayout.LayoutParams(mWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            // A null parse result, null tabs, an empty tab list or any tab with null questions
            // hides the card. A single bad tab hides the card even when the other tabs are valid.
            FaqMsgNew fmn = JSONObject.parseObject(body.getContent(), FaqMsgNew.class);
            if (null == fmn) {
                ll_faq_root.setVisibility(View.GONE);
                return;
            }
            if (null == fmn.getTabs()) {
                ll_faq_root.setVisibility(View.GONE);
                return;
            }
            titles = new ArrayList();
            tempList = new ArrayList();

            int size = fmn.getTabs().size();
            if (size<1){
                ll_faq_root.setVisibility(View.GONE);
                return;
            }
            for (int i1 = 0; i1 < size; i1++) {
                titles.add(fmn.getTabs().get(i1).getName());
                if (null == fmn.getTabs().get(i1).getQuestions()){
                    ll_faq_root.setVisibility(View.GONE);
                    return;
                }
                tempList.add(fmn.getTabs().get(i1).getQuestions());
            }
            // flag keeps the tab last chosen through addView, starting at 0, so a rebind opens
            // that tab again. If the new data has fewer tabs than flag, the first tab is opened.
            if (flag >= size) {
                flag = 0;
            }
            // The question list is drawn before the tab headers are wired, using the questions of
            // the remembered tab.
            addView(addview_container, tempList, context, flag, titles.get(flag));
            // Without tools, the grid is emptied and toolsBeans is left as it was.
            gridLayout.removeAllViews();
            // The tools are copied into a fresh list, so addGridView reads a list that belongs to
            // this holder.
            if (null != fmn.getTools()) {
                toolsBeans = new ArrayList<>();
                toolsBeans.addAll(fmn.getTools());
                addGridView(gridLayout, context);
            }

            // Headers two and three are hidden first and are shown again below only when those
            // tabs exist, so a rebind with fewer tabs drops the old headers. Tabs after the third
            // get no header and cannot be chosen.
            ll_title_two.setVisibility(View.GONE);
            ll_title_three.setVisibility(View.GONE);
            for (int x = 0; x < size; x++) {
                if (x==0){
                    ll_title_one.setVisibility(View.VISIBLE);
                    tv_title_one.setText(titles.get(x));
                    // The title is copied into a final local so that the anonymous listener can
                    // capture it for tracking.
                    final String title_one = titles.get(x);
                    // The first header listens on its whole RelativeLayout row, while the second
                    // and third listen only on their TextViews.
                    ll_title_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, FAQViewHolderNew.class);
                            selectableTextHelper.clearSelection();
                            addView(addview_container, tempList, context, 0, title_one);
                            // Each header click sets the chosen title to the primary colour, sets
                            // the others to black_dark and shows only the chosen tab's marker
                            // image.
                            tv_title_one.setTextColor(context.getResources().getColor(R.color.primary));
                            tv_title_two.setTextColor(context.getResources().getColor(R.color.black_dark));
                            tv_title_three.setTextColor(context.getResources().getColor(R.color.black_dark));
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.INVISIBLE);
                            img_three.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                if (x==1){
                    ll_title_two.setVisibility(View.VISIBLE);
                    tv_title_two.setText(titles.get(x));
                    final String title_two = titles.get(x);
                    tv_title_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, FAQViewHolderNew.class);
                            if (null != selectableTextHelper) {
                                selectableTextHelper.clearSelection();
                            }
                            addView(addview_container, tempList, context, 1, title_two);
                            tv_title_one.setTextColor(context.getResources().getColor(R.color.black_dark));
                            tv_title_two.setTextColor(context.getResources().getColor(R.color.primary));
                            tv_title_three.setTextColor(context.getResources().getColor(R.color.black_dark));
                            img_one.setVisibility(View.INVISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                if (x==2){
                    ll_title_three.setVisibility(View.VISIBLE);
                    tv_title_three.setText(titles.get(x));
                    final String title_three = titles.get(x);

                    tv_title_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, FAQViewHolderNew.class);
                            if (null != selectableTextHelper) {
                                selectableTextHelper.clearSelection();
                            }
                            addView(addview_container, tempList, context, 2, title_three);
                            tv_title_one.setTextColor(context.getResources().getColor(R.color.black_dark));
                            tv_title_two.setTextColor(context.getResources().getColor(R.color.black_dark));
                            tv_title_three.setTextColor(context.getResources().getColor(R.color.primary));
                            img_one.setVisibility(View.INVISIBLE);
                            img_two.setVisibility(View.INVISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                        }
                    });
                }

            }
        }catch (Exception e){
            // Any exception while binding, such as a body that is not a FaqToolsMsg or a missing
            // view, hides the card instead of showing partial content.
            ll_faq_root.setVisibility(View.GONE);

        }
    }

    /**
     * Rebuilds the question rows for tab flag from scratch and stores flag in the field, so the
     * next handle reopens this tab. flag must be a valid index into tempList.
     */
    private void addView(LinearLayout layout, ArrayList<ArrayList<String>> tempList, Context context, int flag, String title) {
        this.flag = flag;
        layout.removeAllViews();
        if (tempList.size() > 0) {
            // show at most 5 questions of the selected tab
            int index;
            // Example: a tab with 3 questions gets 3 rows, and a tab with 8 gets rows for its
            // first 5 only.
            if (tempList.get(flag).size()<=5){
                index = tempList.get(flag).size();
            }else {
                index = 5 ;
            }
            for (int i = 0; i < index; i++) {
                // The row is inflated against the layout without attaching it, so it gets the
                // parent's layout params; CommonAddView then adds it.
                viewItem = LayoutInflater.from(context).inflate(R.layout.robot_item_addview, layout, false);
                if (null != viewItem) {
                    CommonAddView.addViewItem(layout, viewItem);
                    tv_item_content = viewItem.findViewById(R.id.tv_item_content);
                    // content and the title parameter are captured per row, so each listener
                    // reports and sends its own question.
                    final String content = tempList.get(flag).get(i);
                    tv_item_content.setText(content);
                    viewItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, FAQViewHolderNew.class);
                            if (null != selectableTextHelper) {
                                selectableTextHelper.clearSelection();
                            }
                            // The same click is tracked twice, as title_content for the sensors
                            // event and as content_title for the click statistic. Then the
                            // question text is sent through MessageProcessor as if the user had
                            // typed it.
                            OnlineFAQSensorsEvent(title+"_"+content);
                            StatisticsInitializer.trackClick("My_Help_commonFAQ",content+"_"+title);
                            MessageProcessor.getInstance().sendTextMsg(content,0,true);
                        }
                    });
                }
            }
        }
    }

    /**
     * Draws one cell per entry of toolsBeans, which handle fills first. An empty list leaves the
     * grid as handle cleared it.
     */
    private void addGridView(GridLayout grid, Context context) {
        if (toolsBeans.size() > 0) {
            grid.removeAllViews();
            // Fewer than 5 tools use 2 columns, otherwise 3. Example: 4 tools fill 2 rows of 2,
            // and 6 tools fill 2 rows of 3.
            grid.setColumnCount(toolsBeans.size()<5?2:3);
            for (int i = 0; i < toolsBeans.size(); i++) {
                viewGridItem = LayoutInflater.from(context).inflate(R.layout.robot_item_fqa_grid, grid, false);
                if (null != viewGridItem) {
                    {
                        CommonAddView.addViewItem(grid, viewGridItem);
                        name = viewGridItem.findViewById(R.id.name);
                        img = viewGridItem.findViewById(R.id.img);
                        String title = toolsBeans.get(i).getTitle();
                        String icon = toolsBeans.get(i).getIcon();
                        name.setText(title);
                        // The icon loads into the cell with robot_no_bg as its placeholder.
                        ImageLoader.getInstance().loadPlaceholderImage(context, icon, img, R.drawable.robot_no_bg);
                        // The index is copied into a final local so that each listener reads its
                        // own tool from toolsBeans when clicked.
                        final int position = i ;
                        viewGridItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, FAQViewHolderNew.class);
                                if (null != selectableTextHelper) {
                                    selectableTextHelper.clearSelection();
                                }
                                // Clicks that ClickGuard reports as too fast are dropped, so quick
                                // repeated taps do not open the same page more than once.
                                if (!ClickGuard.isFastClick()) {
                                    // sourceMark 0: open the url inside the general web page
                                    if (toolsBeans.get(position).getSourceMark() == 0) {
                                        // The url is encoded with Uri.encode before it is placed
                                        // in the urlString query, so its own ? and & characters do
                                        // not break the outer uri.
                                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("pajkb://native/generalWeb?urlString=" + Uri.encode(toolsBeans.get(position).getUrl())));
                                    } else {
                                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(toolsBeans.get(position).getUrl()));
                                    }
                                    // The tracking key is 1-based. Example: the tool at position 0
                                    // is reported as My_Help_Tools1 together with its title.
                                    RebotUtils.robotParamsEvent("My_Help_Tools"+(position+1),toolsBeans.get(position).getTitle());
                                    OnlineFAQCommonSensorsEvent(toolsBeans.get(position).getTitle());
                                }
                            }
                        });
                    }
                }
            }
        }

    }

    /**
     * Reports a question tap to the sensors tracker as click_IM_page_hot_question, with the given
     * text under question_content.
     */
    public static void OnlineFAQSensorsEvent(String tv_item_content) {
        SensorsPropertiesBuilder map = new SensorsPropertiesBuilder();
        map.putString("question_content", tv_item_content);
        SensorsTracker.getInstance().track("click_IM_page_hot_question", map);
    }
    /**
     * Reports a tool tap to the sensors tracker as click_IM_page_common_tool, with the tool title
     * under tool_content.
     */
    public  static void OnlineFAQCommonSensorsEvent(String tv_item_content){
        SensorsPropertiesBuilder map = new SensorsPropertiesBuilder();
        map.putString("tool_content",tv_item_content);
        SensorsTracker.getInstance().track("click_IM_page_common_tool",map);
    }
}
