/*
 * Shows a bottom-sheet gift offer built from an inflated layout, with an image, a decline button,
 * an accept button and a close control. The constructor fixes the two button labels, setters
 * supply the image, the target URI and optional callbacks, and show() builds the dialog once and
 * only re-shows it afterwards. The image and labels are read only on that first show. jumpUrl and
 * both listeners are read when a button is tapped, so setting them later still takes effect.
 */
package com.pa.health.insurance.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.base.widget.DebounceClickListener;
import com.pa.health.insurance.R;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class GiftDialog {

    private Context context;
    private String imageUrl;
    private String noText;
    private String yesText;
    private String jumpUrl;
    /**
     * Created lazily by the first show(); it stays null until then, which is what lets dismiss()
     * be called before any show.
     */
    private Dialog dialog;

    private DebounceClickListener yesListener;
    private DebounceClickListener noListener;

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNoListener(DebounceClickListener noListener) {
        this.noListener = noListener;
    }

    public void setYesListener(DebounceClickListener yesListener) {
        this.yesListener = yesListener;
    }

    public GiftDialog(Context context, String noText, String yesText) {
        this.context = context;
        this.noText = noText;
        this.yesText = yesText;
    }

    /**
     * The first call inflates the layout, wires the buttons and creates the dialog through
     * DialogFactory. Later calls reuse that same instance and just call show() on it.
     */
    public void show(){
        if(dialog==null){
            View view=LayoutInflater.from(context).inflate(R.layout.insurance_dialog_diversion_gift,null,false);
            dialog = DialogFactory.getInstance().showBottomDialog(context, view, false);
            ImageView imageView=view.findViewById(R.id.iv_dialog_bg);
            // Labels are set only when both are non-empty; if either is empty, both buttons keep
            // the layout's own texts.
            if(!TextUtils.isEmpty(noText)&&!TextUtils.isEmpty(yesText)){
                TextView noView=view.findViewById(R.id.tv_gift_no);
                TextView yesView=view.findViewById(R.id.tv_gift_yes);
                noView.setText(noText);
                yesView.setText(yesText);
            }
            ImageLoader.getInstance().loadImage(imageUrl,imageView,R.drawable.photo_add_photo_bg);
            // The close control and the decline button run the same path: noListener first, if one
            // is set, then dismiss.
            view.findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, GiftDialog.class);
                    if(noListener!=null){
                        noListener.onClick(view);
                    }
                    dismiss();
                }
            });
            view.findViewById(R.id.tv_gift_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, GiftDialog.class);
                    if(noListener!=null){
                        noListener.onClick(view);
                    }
                    dismiss();
                }
            });
            view.findViewById(R.id.tv_gift_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, GiftDialog.class);
                    // Navigation through the app provider happens before yesListener runs. An
                    // empty jumpUrl skips navigation but still calls the listener and dismisses.
                    if(!TextUtils.isEmpty(jumpUrl)){
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(jumpUrl));
                    }
                    if(yesListener!=null){
                        yesListener.onClick(view);
                    }
                    dismiss();
                }
            });
        }else{
            dialog.show();
        }
    }

    /**
     * Does nothing when show() has never run.
     */
    public void dismiss(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }
}
