/*
 * Renders Android views and stacks of bitmaps into RGB_565 bitmaps and writes them out as JPEG
 * files. captureView draws a laid-out view into a bitmap and can trim columns from its left and
 * right edges. createMontage treats its input list as one vertical stack. When the stack reaches a
 * threshold, it drops a top band of cutHeight rows and a bottom band of cutBackGound rows, then
 * saves each remaining piece through StorageUtils.saveBitmap and returns what those calls give
 * back. createMontage recycles every input bitmap, and saveBitmap recycles its bitmap after a good
 * write, so callers must not draw them afterwards.
 */
package com.health.share.shareImage.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorlevo.storage.StorageUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and keeps no state between calls.
 */
@Instrumented
public class BitmapUtils {
    /**
     * 截取视图得到bitmap
     *
     * @param view        视图
     * @param cutTopWidth 截取左边宽度
     * @param cutEndWidth 截取右边宽度
     * @return Bitmap
     */
    public static final Bitmap captureView(@NonNull View view, int cutTopWidth, int cutEndWidth) {
        // Returns null for a null view. Bitmap.createBitmap rejects a zero width or height, so the
        // view must already be laid out when this is called.
        if (view == null) return null;
        // RGB_565 has no alpha channel, so any transparency in the view is lost in the capture.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        // Cropping runs only when at least one trim is positive and both together leave at least
        // one column. For example, width 1080 with cuts of 40 and 40 gives 1000 columns, while
        // cuts summing to 1080 or more return the uncut capture.
        if ((cutTopWidth > 0 || cutEndWidth > 0) && (cutTopWidth + cutEndWidth) < bitmap.getWidth() && bitmap != null) {
            final Paint paint = new Paint();
            int resultWidth = bitmap.getWidth() - cutTopWidth - cutEndWidth;//处理后的图片宽度
            Bitmap resizeBmp = Bitmap.createBitmap(resultWidth,
                    bitmap.getHeight(), Bitmap.Config.RGB_565);
            final Canvas cutCanvas = new Canvas(resizeBmp);
            // The source rect takes columns from cutTopWidth up to width minus cutEndWidth at full
            // height, and the destination has the same size, so nothing is scaled.
            cutCanvas.drawBitmap(bitmap, new Rect(cutTopWidth, 0, bitmap.getWidth() - cutEndWidth, bitmap.getHeight()),
                    new RectF(0, 0, resizeBmp.getWidth(), resizeBmp.getHeight()), paint);
            // The full capture is recycled once it is copied, so only the cropped bitmap survives
            // and the caller owns it.
            recycleBitmap(bitmap);
            return resizeBmp;
        } else {
            // With no trim, the caller gets the full capture.
            return bitmap;
        }
    }

    /**
     * @param mInfoList    待拼接的bitmap列表
     * @param resultWidth  需要裁剪的总高度阈值
     * @param needHeight   最后一张bitmap保留的底部高度
     * @param cutHeight    第一阶段剪切高度
     * @param cutBackGound 裁剪底部的灰背景高度
     * @return 保存的图片路径列表
     */
    public static final List<String> createMontage(Context mContext, @NonNull List<Bitmap> mInfoList, int resultWidth, int needHeight, int cutHeight, int cutBackGound) {
        // Returns null, not an empty list, for a null or empty input.
        if (mInfoList == null || mInfoList.size() <= 0) return null;
        //保存的文件路径
        List<String> listdata = new ArrayList<>();
        //剪切
        boolean needCut = false;
        // The stack height counts the last bitmap as only needHeight rows when needHeight is
        // positive, because only its bottom needHeight rows are kept; every loop below repeats
        // this rule.
        int totalHeight = 0;
        int imageCount = mInfoList.size();
        for (int i = 0; i < imageCount; i++) {
            if (i == imageCount - 1 && needHeight > 0) {
                totalHeight += needHeight;
            } else {
                totalHeight += mInfoList.get(i).getHeight();
            }
        }
        // resultWidth is compared against a height here, and reaching it, not only exceeding it,
        // turns on trimming.
        if (totalHeight >= resultWidth) {
            needCut = true;
        }
        // Every output piece takes the first bitmap's width, whatever the widths of the others.
        int mWidth = mInfoList.get(0).getWidth();
        final Paint paint = new Paint();
        // When the two bands to drop (cutHeight at the top, cutBackGound at the bottom) would
        // cover the whole stack, nothing is trimmed and each bitmap is saved as it is. For
        // example, a total of 1800 with cutHeight 1500 and cutBackGound 300 lands here.
        if (needCut && cutHeight + cutBackGound >= totalHeight) {
            /**需要裁剪但剪切高度已覆盖总高度时，直接按原图拼接*/
            for (int i = 0, count = mInfoList.size(); i < count; i++) {
                Bitmap bitmap = mInfoList.get(i);
                //截取mBitmap的一部分拷贝到createdBitmap显示
                Bitmap createdBitmap = null;
                Canvas cv = null;
                Rect src = null;
                RectF dst = null;
                if (i == count - 1 && needHeight > 0) {
                    createdBitmap = Bitmap.createBitmap(mWidth,
                            needHeight, Bitmap.Config.RGB_565);
                    cv = new Canvas(createdBitmap);
                    // The bottom needHeight rows of the last bitmap go to the top of a piece that
                    // is needHeight tall.
                    src = new Rect(0, bitmap.getHeight() - needHeight, bitmap.getWidth(), bitmap.getHeight());
                    dst = new RectF(0, 0, bitmap.getWidth(), 0 + needHeight);
                } else {
                    createdBitmap = Bitmap.createBitmap(mWidth,
                            bitmap.getHeight(), Bitmap.Config.RGB_565);
                    cv = new Canvas(createdBitmap);
                    src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    dst = new RectF(0, 0, bitmap.getWidth(), 0 + bitmap.getHeight());
                }
                cv.drawBitmap(bitmap, src, dst, paint);
                // File names carry the input index, so a later call writes the same names again.
                // The returned list keeps the save results in input order.
                listdata.add(StorageUtils.saveBitmap(mContext, createdBitmap, ("common_share_montage_img_content" + i + ".jpeg"), Bitmap.CompressFormat.JPEG));
                // Each source bitmap is recycled right after its copy is saved.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } else {
            //需要超过resultWidth的mInfoList.bitmap切割成小的
            List<Bitmap> bitmapAllList = new ArrayList();
            /**仅针对需要裁剪的情况*/
            int imgCount = mInfoList.size();
            //本轮累计的高度
            int addedHeight = 0;
            //目前push的高度
            int nowPushHeight = 0;
            //循环展示集合里面的所有bitmap对象
            for (int i = 0; i < imgCount; i++) {
                // addedHeight is the stack height including the current bitmap and nowPushHeight
                // the height before it, so the current bitmap covers stack rows nowPushHeight to
                // addedHeight.
                Bitmap mBitmap = mInfoList.get(i);
                //每循环一次累计高度
                if (i == imgCount - 1 && needHeight > 0) {
                    addedHeight += needHeight;
                } else {
                    addedHeight += mBitmap.getHeight();
                }
                // In trim mode a bitmap yields a piece only once the stack passes cutHeight.
                // Bitmaps lying wholly above cutHeight produce nothing and are only recycled at
                // the end of the loop.
                if (needCut) {
                    //如果展示到第一阶段，就需要push孩子bitmap进入bitmapAllList
                    if (addedHeight > cutHeight) {
                        //超出cutHeight的部分
                        Bitmap mOneBitmap = null;
                        // Here the bitmap straddles cutHeight: eachHeight is how many of its rows
                        // fall above the cut, and eachCreatHeight how many fall below it. For
                        // example, with cutHeight 1500 and two bitmaps of 1000, the second has
                        // nowPushHeight 1000 and addedHeight 2000, so eachHeight is 500 and the
                        // piece is its rows 500 to 1000.
                        if (nowPushHeight < cutHeight) {
                            //复制新对象还需要移动的位置（到cutHeight为止）
                            int eachHeight = (cutHeight - nowPushHeight);
                            //当前复制新对象的高度
                            int eachCreatHeight = addedHeight - nowPushHeight - eachHeight;
                            if (i == imgCount - 1 && needHeight > 0) {
                                // For a last bitmap limited to needHeight, the kept band starts at
                                // height minus needHeight. The cut offset eachHeight is added to
                                // that start, so the piece is needHeight minus eachHeight tall.
                                int needCutHeight = mBitmap.getHeight() - needHeight + eachHeight;
                                //剪切到最后一个bitmap时只剪切needHeight
                                mOneBitmap = Bitmap.createBitmap(mWidth,
                                        needHeight - eachHeight, Bitmap.Config.RGB_565);
                                Canvas cv = new Canvas(mOneBitmap);
                                Rect src = new Rect(0, needCutHeight, mBitmap.getWidth(), mBitmap.getHeight());
                                RectF dst = new RectF(0, 0, mBitmap.getWidth(), 0 + needHeight - eachHeight);
                                cv.drawBitmap(mBitmap, src, dst, paint);
                            } else {
                                //第一个复制得到的位图
                                mOneBitmap = Bitmap.createBitmap(mWidth,
                                        eachCreatHeight, Bitmap.Config.RGB_565);
                                //创建画布
                                Canvas cv1 = new Canvas(mOneBitmap);
                                Rect src = new Rect(0, eachHeight, mBitmap.getWidth(),
                                        mBitmap.getHeight());
                                RectF dst = new RectF(0, 0, mBitmap.getWidth(), 0 + eachCreatHeight);
                                //按规则裁剪mBitmap的一部分
                                cv1.drawBitmap(mBitmap, src, dst, paint);
                            }
                        } else {
                            //之前的高度已经达到cutHeight，本轮就是直接复制到新对象
                            if (i == imgCount - 1 && needHeight > 0) {
                                //剪切到最后一个bitmap时只剪切needHeight
                                mOneBitmap = Bitmap.createBitmap(mWidth,
                                        needHeight, Bitmap.Config.RGB_565);
                                Canvas cv = new Canvas(mOneBitmap);
                                // The stack is already past cutHeight, so the last bitmap gives
                                // its whole bottom needHeight band and any other bitmap is copied
                                // entire.
                                Rect src = new Rect(0, mBitmap.getHeight() - needHeight, mBitmap.getWidth(), mBitmap.getHeight());
                                RectF dst = new RectF(0, 0, mBitmap.getWidth(), 0 + needHeight);
                                cv.drawBitmap(mBitmap, src, dst, paint);
                            } else {
                                //直接复制
                                mOneBitmap = Bitmap.createBitmap(mWidth,
                                        mBitmap.getHeight(), Bitmap.Config.RGB_565);
                                //创建画布
                                Canvas cv1 = new Canvas(mOneBitmap);
                                Rect src = new Rect(0, 0, mBitmap.getWidth(),
                                        mBitmap.getHeight());
                                RectF dst = new RectF(0, 0, mBitmap.getWidth(), 0 + mBitmap.getHeight());
                                //按规则裁剪mBitmap的一部分
                                cv1.drawBitmap(mBitmap, src, dst, paint);
                            }
                        }
                        //将剪切出来的部分添加到bitmapAllList集合中
                        bitmapAllList.add(mOneBitmap);
                        // The source is recycled as soon as its piece exists; the later recycle at
                        // the end of the loop is then skipped by the isRecycled check.
                        recycleBitmap(mBitmap);
                    }
                    //nowPushHeight叠加
                    if (i == imgCount - 1 && needHeight > 0) {
                        // nowPushHeight advances by the same amount addedHeight did, so after this
                        // step the two are equal again.
                        nowPushHeight += needHeight;
                    } else {
                        nowPushHeight += mBitmap.getHeight();
                    }
                } else {
                    //不需要裁剪的情况
                    //截取mBitmap的一部分拷贝到createdBitmap显示
                    Bitmap createdBitmap = null;
                    Canvas cv = null;
                    Rect src = null;
                    RectF dst = null;
                    // Without trimming, each bitmap (the last limited to its bottom needHeight
                    // rows) is copied, saved at once, and the copy recycled; nothing goes into
                    // bitmapAllList.
                    if (i == imgCount - 1 && needHeight > 0) {
                        createdBitmap = Bitmap.createBitmap(mWidth,
                                needHeight, Bitmap.Config.RGB_565);
                        cv = new Canvas(createdBitmap);
                        src = new Rect(0, mBitmap.getHeight() - needHeight, mBitmap.getWidth(), mBitmap.getHeight());
                        dst = new RectF(0, 0, mBitmap.getWidth(), 0 + needHeight);
                    } else {
                        createdBitmap = Bitmap.createBitmap(mWidth,
                                mBitmap.getHeight(), Bitmap.Config.RGB_565);
                        cv = new Canvas(createdBitmap);
                        src = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                        dst = new RectF(0, 0, mBitmap.getWidth(), 0 + mBitmap.getHeight());
                    }
                    cv.drawBitmap(mBitmap, src, dst, paint);
                    listdata.add(StorageUtils.saveBitmap(mContext, createdBitmap, ("common_share_montage_img_content" + i + ".jpeg"), Bitmap.CompressFormat.JPEG));
                    recycleBitmap(createdBitmap);
                }
                // Every input bitmap is recycled here whichever path ran; the caller's list is
                // then cleared, leaving the pieces in bitmapAllList as the only live bitmaps.
                recycleBitmap(mBitmap);
            }
            //传过来的对象副本数据清空，minFoList存在bitmapAllList的副本对象
            mInfoList.clear();
            //需要裁剪的情况下，保存到本地文件
            if (needCut) {
                // With no bottom band, each piece is saved as it is and then recycled. It is named
                // by its position in bitmapAllList rather than by input index.
                if (cutBackGound <= 0) {
                    //不需要处理底部添加的灰色区域，将原始bitmap存入文件
                    for (int i = 0, count = bitmapAllList.size(); i < count; i++) {
                        Bitmap cutPicBitmap = bitmapAllList.get(i);
                        listdata.add(StorageUtils.saveBitmap(mContext, cutPicBitmap, ("common_share_montage_img_content" + i + ".jpeg"), Bitmap.CompressFormat.JPEG));
                        recycleBitmap(cutPicBitmap);
                    }
                } else {
                    /**处理自动补充的底部灰度区域*/
                    //处理增加灰色区域后，page 分割界面
                    //一共多少高度 = 所有分解的bitmap高度和
                    int theHeight = 0;
                    // theHeight is the height of all pieces stacked, that is, the stack below
                    // cutHeight. cutOneThe, derived from it in the loop, is the row where the
                    // bottom band of cutBackGound rows begins.
                    int bitmapListCount = bitmapAllList.size();
                    for (int i = 0; i < bitmapListCount; i++) {
                        theHeight += bitmapAllList.get(i).getHeight();
                    }
                    int onePicHeight = 0;
                    //已处理的高度
                    int savedHeight = 0;
                    for (int i = 0, count = bitmapAllList.size(); i < count; i++) {
                        Bitmap cutPicBitmap = bitmapAllList.get(i);
                        onePicHeight += cutPicBitmap.getHeight();
                        int cutOneThe = theHeight - cutBackGound;
                        // onePicHeight is the running height through this piece and savedHeight
                        // the height before it; a piece ending at or above cutOneThe is copied and
                        // saved whole.
                        if (onePicHeight <= cutOneThe) {
                            //改价绘画后的新对象存入文件
                            Bitmap createdBitmap = Bitmap.createBitmap(mWidth,
                                    cutPicBitmap.getHeight(), Bitmap.Config.RGB_565);
                            //创建画布
                            Canvas cv1 = new Canvas(createdBitmap);
                            Rect src = new Rect(0, 0, cutPicBitmap.getWidth(),
                                    cutPicBitmap.getHeight());
                            RectF dst = new RectF(0, 0, cutPicBitmap.getWidth(), 0 + cutPicBitmap.getHeight());
                            //按规则裁剪mBitmap的一部分
                            cv1.drawBitmap(cutPicBitmap, src, dst, paint);
                            listdata.add(StorageUtils.saveBitmap(mContext, createdBitmap, ("common_share_montage_img_content" + i + ".jpeg"), Bitmap.CompressFormat.JPEG));
                            recycleBitmap(createdBitmap);
                        } else {
                            // A piece that crosses cutOneThe keeps only its rows above that line,
                            // and a piece starting at or below it is skipped. For example, with
                            // pieces of 500 and 400 and cutBackGound 300, cutOneThe is 600, so the
                            // first piece is saved whole and the second gives its top 100 rows.
                            if (savedHeight < cutOneThe) {
                                //还缺多长的bitmap数据没有处理
                                int needHeightDate = cutOneThe - savedHeight;
                                //改价绘画后的新对象存入文件
                                Bitmap createdBitmap = Bitmap.createBitmap(mWidth,
                                        needHeightDate, Bitmap.Config.RGB_565);
                                //创建画布
                                Canvas cv1 = new Canvas(createdBitmap);
                                Rect src = new Rect(0, 0, cutPicBitmap.getWidth(),
                                        needHeightDate);
                                RectF dst = new RectF(0, 0, cutPicBitmap.getWidth(), 0 + needHeightDate);
                                //按规则裁剪mBitmap的一部分
                                cv1.drawBitmap(cutPicBitmap, src, dst, paint);
                                listdata.add(StorageUtils.saveBitmap(mContext, createdBitmap, ("common_share_montage_img_content" + i + ".jpeg"), Bitmap.CompressFormat.JPEG));
                                recycleBitmap(createdBitmap);
                            }
                        }
                        //savedHeight叠加
                        savedHeight += cutPicBitmap.getHeight();
                        recycleBitmap(cutPicBitmap);
                    }
                }
                // Every piece has been recycled by now; clearing drops the list's references to
                // them.
                bitmapAllList.clear();
            }
        }
        //切割结束后，主动去清空掉bitmap的引用
        Runtime.getRuntime().gc();
        // The gc call above is only a request to the VM. The list has one entry per saved piece,
        // in save order.
        return listdata;
    }

    /**
     * 存储Bitmap
     *
     * @param bitmap 要保存的Bitmap
     * @param path   存储的路径
     */
    public static final void saveBitmap(@NonNull Bitmap bitmap, @NonNull String path) {
        // Does nothing for a null bitmap or for a null or empty path.
        if (bitmap == null || TextUtils.isEmpty(path)) return;
        File f = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // Writes JPEG at the maximum quality setting of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled only after the stream closes without error, so after a good
            // write the caller must not use it. If the file could not be opened, fos stays null
            // and the bitmap is left unrecycled.
            if (fos != null) {
                try {
                    fos.close();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                        Runtime.getRuntime().gc();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 强制回收Bitmap
     *
     * @param bitmap bitmap对象
     */
    private static void recycleBitmap(Bitmap bitmap) {
        // The isRecycled check makes repeated calls on the same bitmap harmless, which
        // createMontage relies on when it recycles a source twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

}
