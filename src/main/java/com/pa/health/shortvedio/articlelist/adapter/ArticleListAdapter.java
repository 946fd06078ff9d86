/*
 * Binds ArticleBean rows to one of three layouts chosen by the bean's template type: types 1 and 2
 * show one thumbnail and type 3 shows three. getDefItemViewType reads the type from the data.
 * convert fills the title, publish time and divider through bindCommonFields and then loads the
 * thumbnails for that template. The thumbnail width and height are computed once per adapter in
 * the constructor and reused on every bind.
 */
package com.pa.health.shortvedio.articlelist.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.adapter.BaseMultiItemAdapter;
import com.base.adapter.BaseViewHolder;
import com.base.image.ImageLoader;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.util.TimeFormatter;
import com.cylevo.shortvideo.bean.ArticleBean;
import com.cylevo.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends BaseMultiItemAdapter<ArticleBean, BaseViewHolder> {
    protected Context context;

    /**
     * Thumbnail size in pixels, used by template 1 and by all three images of template 3; template
     * 2 keeps the size from its layout.
     */
    private int itemWidth;
    private int itemHeight;
    public ArticleListAdapter(Context context, List<ArticleBean> data) {
        super(data);
        this.context = context;
        // Subtracts two 15 dp margins and two 9 dp gaps from the first getScreenSize value and
        // splits the rest in three. If that value is 1080 and dp2px returns 45 and 27, the width
        // is (1080 - 90 - 54) / 3 = 312, and the 4:3 height is 312 * 3 / 4 = 234.
        itemWidth = (DensityUtil.getScreenSize(context)[0] - DensityUtil.dp2px(context, 15) * 2 - DensityUtil.dp2px(context, 9) * 2) / 3;
        itemHeight = itemWidth * 3 / 4;
        // These keys 1 to 3 are the same values the switch in convert handles, so each registered
        // layout has its matching view ids.
        addItemType(1, R.layout.shortvideo_article_list_item_single_small_img);
        addItemType(2, R.layout.shortvideo_article_list_item_single_big_img);
        addItemType(3, R.layout.shortvideo_article_list_item_multi_img);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleBean item) {
        // Stops before bindCommonFields, which reads the bean's title and publish time.
        if (item == null) {
            return;
        }
        bindCommonFields(helper, item);
        switch (item.getTemplateType()) {
            case 1: {
                ImageView iv = helper.getView(R.id.iv_article_small_img);
                // The cast needs the image's parent in this layout to be a ConstraintLayout; any
                // other parent throws ClassCastException.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;
                // With no thumbnails, the view gets an empty address and the placeholder.
                if(item.getThumbPics() != null && item.getThumbPics().size() > 0) {
                    ImageLoader.getInstance().loadImage(item.getThumbPics().get(0), iv, R.drawable.shortvideo_bg_round_4_d8d8d8, 4);
                } else {
                    ImageLoader.getInstance().loadImage("", iv, R.drawable.shortvideo_bg_round_4_d8d8d8, 4);
                }
                break;
            }
            case 2: {
                // No size override here: the image keeps the width and height from its layout.
                ImageView iv = helper.getView(R.id.iv_article_big_img);
                if(item.getThumbPics() != null && item.getThumbPics().size() > 0) {
                    ImageLoader.getInstance().loadImage(item.getThumbPics().get(0), iv, R.drawable.shortvideo_bg_round_4_d8d8d8, 4);
                } else {
                    ImageLoader.getInstance().loadImage("", iv, R.drawable.shortvideo_bg_round_4_d8d8d8, 4);
                }
                break;
            }
            case 3: {
                ImageView iv1 = helper.getView(R.id.iv_article_big_img_1);
                ImageView iv2 = helper.getView(R.id.iv_article_big_img_2);
                ImageView iv3 = helper.getView(R.id.iv_article_big_img_3);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv1.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;

                params = (ConstraintLayout.LayoutParams) iv2.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;

                params = (ConstraintLayout.LayoutParams) iv3.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;
                ArrayList<ImageView> list=new ArrayList<>();
                list.add(iv1);
                list.add(iv2);
                list.add(iv3);

                {
                    // A missing list counts as zero thumbnails, so each of the three slots gets
                    // thumbnail i or, past the end of the list, an empty address with the
                    // placeholder. With two thumbnails, iv1 and iv2 load them and iv3 shows the
                    // placeholder; thumbnails after the third are not shown.
                    int size=item.getThumbPics() == null ? 0 : item.getThumbPics().size();
                    for(int i=0;i<3;i++)
                    {
                        if(i<size)
                            ImageLoader.getInstance().loadImage(item.getThumbPics().get(i), list.get(i), R.drawable.shortvideo_bg_round_4_d8d8d8, 4);
                        else
                            ImageLoader.getInstance().loadImage("", list.get(i), R.drawable.shortvideo_bg_round_4_d8d8d8, 4);

                    }

                }
                break;
            }
            // Any other template type gets only the common title, time and divider.
            default:
                break;
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        // A null entry maps to type 1, a registered layout; convert leaves that row unbound.
        return getData().get(position) == null ? 1 : getData().get(position).getTemplateType();
    }

    protected void bindCommonFields(@NonNull BaseViewHolder helper, ArticleBean item) {
        helper.setText(R.id.tv_article_title, item.getTitle());
        helper.setText(R.id.tv_article_publish_time, TimeFormatter.formatTime(item.getPubAt()));
        // The divider is hidden only on the row at the last index, e.g. position 9 of 10 items. It
        // is decided at bind time, so a row keeps the hidden divider until it is bound again.
        helper.setVisible(R.id.view_divider, helper.getLayoutPosition() != getItemCount() - 1);
    }
}
