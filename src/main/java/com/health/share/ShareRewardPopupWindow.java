/*
 * A bottom share sheet with a title, an optional content line and a grid of share targets. The
 * constructor registers the WeChat API, inflates the views, builds the items and logs a
 * share-button event. A grid tap runs the item's action, which for the WeChat targets also reports
 * to the action and share-complete listeners. The tap then tells the ItemClickCallback and closes
 * the sheet with itemClicked set. A release above the content closes the sheet and reaches the
 * dismiss callback. getQueryParam is a standalone helper for pipe-separated key=value text.
 */
package com.health.share;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.health.share.util.ShareTracker;
import com.health.share.util.WeChatShareHelper;
import com.pa.health.baselib.toast.ToastMessenger;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class ShareRewardPopupWindow extends PopupWindow
{
    private Context context;
    private List<ShareItem> items;
    private GridView shareGrid;
    private ShareData shareData;
    private ShareActionListener actionListener;
    private ShareCompleteListener shareListener;
    private ItemClickCallback itemClickCallback;
    private View.OnClickListener extraClickListener;
    private ShareDismissCallback dismissCallback;
    private boolean itemClicked = false;  //点击分享项后关闭时不回调dismissCallback

    public ShareRewardPopupWindow(Context context, ShareData shareData)
    {
        this.context = context;
        this.shareData = shareData;
        this.items = new ArrayList<ShareItem>();
        WeChatShareHelper.registerApi(this.context);
        // setupItems must follow initContent, which looks up the grid the items go into.
        initContent();
        setupItems();
        ShareTracker.trackShareButton(shareData);
    }

    private void initContent()
    {
        LayoutInflater inflater = (LayoutInflater)this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //设置view
        final View contentView = inflater.inflate(R.layout.share_view, null);
        final View headerView = inflater.inflate(R.layout.share_reward_view, null);
        Button opendButton = (Button) headerView.findViewById(R.id.btn_open);
        TextView alreadyOpenText = (TextView)headerView.findViewById(R.id.tv_already_open);
        ViewGroup alreadyOpenLayout = (ViewGroup)headerView.findViewById(R.id.ll_already_open);
        setContentView(contentView);
        // Wrap-content height sizes the window to its layout instead of the whole screen.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置标题
        TextView titleText = (TextView)contentView.findViewById(R.id.tv_dialog_title);
        titleText.setText(shareData.getDialogTitle());

        TextView contentText = (TextView)contentView.findViewById(R.id.tv_dialog_content);
        // A null or empty content string hides the line with GONE, so it takes no space.
        if (TextUtils.isEmpty(shareData.getDialogContent()))
        {
            contentText.setVisibility(View.GONE);
        }
        else
        {
            contentText.setText(shareData.getDialogContent());
        }

        //获取GridView
        shareGrid = (GridView)contentView.findViewById(R.id.share_gridview);

        //点击内容区域以上的空白处关闭弹窗
        contentView.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                // Compares the release point with the content block's top in the same coordinates.
                // For example, with the top at 300, a release at y 50 closes the sheet. Every
                // event reaching this listener is consumed.
                int height = contentView.findViewById(R.id.share_view_content).getTop();
                int y = (int)event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (y < height)
                    {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // Focusable together with a background drawable lets the back key dismiss the window.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.share_view_bg)));
        setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // A grid tap sets itemClicked before calling dismiss(), so only other closes, such
                // as a release above the content, reach the callback.
                if(dismissCallback != null && !itemClicked)
                {
                    dismissCallback.onDismissed();
                    itemClicked = false;
                }
            }
        });
    }

    public void setupItems()
    {
        // Each reward state yields the friend (0) and timeline (1) entries, in that order.
        switch (shareData.getShareReward())
        {
            case SHARE_UNOPENED:
                addItem(0);
                addItem(1);
                break;
            case SHARE_OPENING:
                addItem(0);
                addItem(1);
                break;
            default:
                addItem(0);
                addItem(1);
        }

        // Positions in the grid index directly into items, so the adapter and the click listener
        // must share this list.
        ShareItemAdapter adapter = new ShareItemAdapter(context, items);
        shareGrid.setAdapter(adapter);
        shareGrid.setOnItemClickListener(itemClickListener);
    }

    /**
     * Called on closes not caused by a grid item.
     */
    public void setDismissCallback(ShareDismissCallback callback)
    {
        dismissCallback = callback;
    }

    /**
     * Read only by clickListener, which calls it and then dismisses.
     */
    public void setExtraClickListener(View.OnClickListener listener)
    {
        extraClickListener = listener;
    }

    private void addItem(int type)
    {
        // -1 means no match. An unknown type leaves both values at -1 and adds nothing.
        int iconId = -1;
        int resId = -1;


        switch (type)
        {
            case 0: // 微信好友
            {
                iconId = R.drawable.weixin_icon;
                resId = R.string.share_to_friend;
                break;
            }
            case 1: // 朋友圈
            {
                iconId = R.drawable.penyouquan_icon;
                resId = R.string.share_to_friends;
                break;
            }
            case 2: // 复制链接
            {
                iconId = R.drawable.copy_link;
                resId = R.string.copy_link;
                break;
            }
            default:
            {
                break;
            }
        }

        if(iconId != -1 && resId != -1)
        {
            items.add(new ShareItem(iconId, context.getString(resId), type));
        }

    }

    private void onItemSelected(int type)
    {
        // Without share data, a tap only dismisses, and the item callback is not told.
        if(shareData == null)
        {
            return;
        }
        switch (type)
        {
            case 0:
            {
                // Unlike SharePopupWindow, this also passes the share-complete listener. false
                // picks the friend chat and true the timeline.
                WeChatShareHelper.shareWebpageWithCallbacks(context, actionListener, shareListener, shareData, false, true);
                break;
            }
            case 1:
            {
                WeChatShareHelper.shareWebpageWithCallbacks(context, actionListener, shareListener, shareData, true, true);
                break;
            }
            case 2:
            {
                ClipboardManager cm = (ClipboardManager) this.context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the share URL as plain text under the label "text", then confirms with a
                // toast.
                ClipData clipData = ClipData.newPlainText("text", shareData.getURL());
                cm.setPrimaryClip(clipData);
                ToastMessenger.getInstance((Application) context.getApplicationContext()).show(R.string.copy_success);
                break;
            }
            default:
                break;
        }

        // Runs for every type, after that type's action.
        if(itemClickCallback != null)
        {
            itemClickCallback.onSelected(type);
        }
    }

    /**
     * 从以|分隔的key=value参数串中返回指定参数名的值，找不到时返回null
     */
    public static String getQueryParam(String query, String key)
    {
        // Splits on the pipe (escaped, since split takes a regex), then splits each pair on '=';
        // the first exact name match wins. For example, "a=1|b=2|b=3" with key "b" gives "2". The
        // pair "c=" splits to one part and is skipped, while "u=x=y" yields "x". A null key
        // matches nothing, and a null query throws NullPointerException.
        String[] params = query.split("\\|");
        for(String tmp : params)
        {
            String[] param = tmp.split("=");
            if(param.length > 1 && param[0].equals(key))
            {
                return param[1];
            }
        }

        return null;
    }

    public void setActionListener(ShareActionListener listener)
    {
        actionListener = listener;
    }

    /**
     * Passed to WeChatShareHelper alongside the action listener for both WeChat targets.
     */
    public void setShareListener(ShareCompleteListener listener)
    {
        shareListener = listener;
    }

    public void setItemClickCallback(ItemClickCallback callback)
    {
        itemClickCallback = callback;
    }

    /**
     * Receives the chosen type: 0 for friend, 1 for timeline, 2 for copy link.
     */
    public interface ItemClickCallback
    {
        void onSelected(int type);
    }

    /**
     * The order matters. The action runs first, then itemClicked is set so the dismiss listener
     * skips its callback, and only then does the sheet close.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            CrashTrail.getInstance().onItemClickEnter(view,position,ShareRewardPopupWindow.class);
            ShareItem item = items.get(position);
            onItemSelected(item.getType());
            itemClicked = true;
            dismiss();
        }
    };
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            CrashTrail.getInstance().onClickEventEnter(v,ShareRewardPopupWindow.class);
            if (extraClickListener != null)
            {
                // 额外处理点击事件
                extraClickListener.onClick(v);
            }
            dismiss();
        }
    };

}
