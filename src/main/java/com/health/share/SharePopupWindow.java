/*
 * A full-screen share sheet with a title, an image slot the caller fills through
 * ImageReadyListener, and a grid of share targets. The constructor registers the WeChat API,
 * inflates the layout, builds the grid items and logs a share-button event, in that order. Tapping
 * a grid item runs its action (friend share, timeline share or URL copy) and tells the
 * ItemSelectListener. It then sets itemClicked and dismisses. A release on the blank area above
 * the content also dismisses.
 */
package com.health.share;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.health.share.util.ShareTracker;
import com.health.share.util.WeChatShareHelper;
import com.pa.health.baselib.toast.ToastMessenger;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow extends PopupWindow
{
    private Context context;
    /**
     * Grid entries in display order; a grid position indexes straight into this list.
     */
    private List<ShareItem> items;
    private GridView shareGrid;
    private ShareData shareData;
    private ShareActionListener actionListener;
    private ItemSelectListener itemListener;
    private View.OnClickListener extraClickListener;
    private ShareDismissCallback dismissCallback;
    private ImageView shareIcon;
    private boolean itemClicked = false;  //点击分享项后关闭时不回调dismissCallback
    private ImageReadyListener imageListener;

    public SharePopupWindow(Context context, ShareData shareData, ImageReadyListener imageListener)
    {
        this.context = context;
        this.shareData = shareData;
        this.items = new ArrayList<ShareItem>();
        this.imageListener = imageListener;
        WeChatShareHelper.registerApi(this.context);
        // imageListener must already be assigned, because initContent hands it the image view.
        // setupItems must come after initContent, which finds the grid it fills.
        initContent();
        setupItems();
        ShareTracker.trackShareButton(shareData);
    }

    private void initContent()
    {
        LayoutInflater inflater = (LayoutInflater)this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //设置view
        final View contentView = inflater.inflate(R.layout.share_image_view, null);
        setContentView(contentView);
        // Match-parent height makes the window cover the whole screen, leaving blank space above
        // the content that acts as the close area.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置标题
        TextView titleText = (TextView)contentView.findViewById(R.id.tv_dialog_title);
        titleText.setText(shareData.getDialogTitle());

        shareIcon = contentView.findViewById(R.id.iv_share);
        if (imageListener != null) {
            // Runs once, synchronously, before the constructor returns, so the listener gets the
            // view before any item exists.
            imageListener.onImageReady(shareIcon);
        }
        //获取GridView
        shareGrid = (GridView)contentView.findViewById(R.id.share_gridview);

        //点击内容区域以上的空白处关闭弹窗
        contentView.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                // The content block's top and event.getY() share the content view's coordinates.
                // With the block starting at 400, a release at y 120 closes the sheet, while one
                // at 450 does not. Every event reaching this listener is consumed.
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
                // A grid tap sets itemClicked before calling dismiss(), so such closes skip the
                // callback; other closes reach it when one is set.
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
        // Each reward state adds the same two entries, friend (type 0) and timeline (type 1). Type
        // 2 (copy link) is handled by addItem and onItemSelected, but no branch adds it.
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

        // The adapter shows items, and the click listener maps positions back into it, so both see
        // the same order.
        ShareItemAdapter adapter = new ShareItemAdapter(context, items);
        shareGrid.setAdapter(adapter);
        shareGrid.setOnItemClickListener(itemClickListener);
    }

    public void setItemListener(ItemSelectListener callback)
    {
        itemListener = callback;
    }

    private void addItem(int type)
    {
        // -1 means no match. An unknown type leaves both values at -1 and adds nothing; for
        // example, addItem(5) is ignored.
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
        // Without share data, a tap only dismisses, and the item listener is not told.
        if(shareData == null)
        {
            return;
        }
        switch (type)
        {
            case 0:
            {
                // The fourth argument selects the target: false for a friend chat (type 0), true
                // for the timeline (type 1).
                WeChatShareHelper.shareWebpage(context, actionListener, shareData, false, true);
                break;
            }
            case 1:
            {
                WeChatShareHelper.shareWebpage(context, actionListener, shareData, true, true);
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

        if(itemListener != null)
        {
            // Runs for every type, after that type's action, including types with no action.
            itemListener.onSelected(type);
        }
    }


    /**
     * Passed to WeChatShareHelper for both WeChat targets, and may be null.
     */
    public void setActionListener(ShareActionListener listener)
    {
        actionListener = listener;
    }



    /**
     * Receives the chosen type: 0 for friend, 1 for timeline, 2 for copy link.
     */
    public interface ItemSelectListener
    {
        void onSelected(int type);
    }

    /**
     * Gets the share image view during construction.
     */
    public interface ImageReadyListener{
        void onImageReady(ImageView iv);
    }

    /**
     * The order matters. The action runs first, then itemClicked is set so the dismiss listener
     * skips its callback, and only then does the window close.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            CrashTrail.getInstance().onItemClickEnter(view,position,SharePopupWindow.class);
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
            CrashTrail.getInstance().onClickEventEnter(v,SharePopupWindow.class);
            if (extraClickListener != null)
            {
                // 额外处理点击事件
                extraClickListener.onClick(v);
            }
            dismiss();
        }
    };
}
