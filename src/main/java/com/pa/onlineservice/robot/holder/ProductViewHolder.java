/*
 * Renders a product card from a product message: picture, price, title, two introduction lines,
 * and a button whose text also comes from the message. Tapping the button clears any text
 * selection and, unless ClickGuard reports a rapid repeat, opens the product URL through
 * AppProvider. getProductExt opens a URL the same way, but only when the URL is non-empty. Any
 * exception while binding hides the card.
 */
package com.pa.onlineservice.robot.holder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.netty.message.AppMessage;
import com.pa.netty.protobuf.MessageProtobuf;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.view.SelectableTextHelper;
import com.cylevo.util.ClickGuard;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 渲染产品列表卡片
 */
public class ProductViewHolder extends RecyclerView.ViewHolder implements BaseRobotHolder {
    private TextView tv_getmore, tv_money;
    public ImageView img_product_icon;
    private TextView tv_product_name, tv_product_price, tv_product_bzqx;
    private LinearLayout ll_root;

    public ProductViewHolder(@NonNull View itemView) {
        super(itemView);
        img_product_icon = itemView.findViewById(R.id.img_product_icon);
        tv_product_name = itemView.findViewById(R.id.tv_product_name);
        tv_product_price = itemView.findViewById(R.id.tv_product_price);
        tv_product_bzqx = itemView.findViewById(R.id.tv_product_bzqx);
        tv_money = itemView.findViewById(R.id.tv_money);
        tv_getmore = itemView.findViewById(R.id.tv_getmore);
        ll_root = itemView.findViewById(R.id.ll_root);
    }

    @Override
    public void handle(AppMessage appMsg, Context context, SelectableTextHelper selectableTextHelper) {
        try {
            // Reset to visible because a reused holder may have been hidden by an earlier failed
            // bind.
            ll_root.setVisibility(View.VISIBLE);
            // Final so the button listener captures this bind's message.
            final MessageProtobuf.ProductMsg message = (MessageProtobuf.ProductMsg) appMsg.getBody();
            ImageLoader.getInstance().loadImage(message.getPic(), img_product_icon, -1, 4);
            tv_getmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, ProductViewHolder.class);
                    if (selectableTextHelper != null) {
                        selectableTextHelper.clearSelection();
                    }
                    // A tap that ClickGuard reports as too soon after the previous one is dropped,
                    // which keeps the page from opening twice.
                    if (!ClickGuard.isFastClick()) {
                        // A failure to parse or open the URL is swallowed, so the tap then does
                        // nothing visible.
                        try {
                            ARouter.getInstance()
                                    .navigation(AppProvider.class)
                                    .openUri(Uri.parse(message.getUrl()));
                        } catch (Exception e) {
                        }
                    }
                }
            });

            // An exception from any setter below hides the card, even though the image and
            // listener were already set.
            tv_money.setText(message.getPrice());
            tv_product_name.setText(message.getTitle());
            tv_product_bzqx.setText(message.getIntroductionTwo());
            tv_product_price.setText(message.getIntroductionOne());
            tv_getmore.setText(message.getButtonTitle());
        } catch (Exception e) {
            ll_root.setVisibility(View.GONE);
        }
    }



    private void getProductExt(String Url) {
        // 产品路由
        if (!TextUtils.isEmpty(Url)) {
            ARouter
                    .getInstance()
                    .navigation(AppProvider.class)
                    .openUri(Uri.parse(Url));
        }
    }
}
