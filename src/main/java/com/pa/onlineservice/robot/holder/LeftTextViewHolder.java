/*
 * Renders a received text message in a chat list row, and manages its expand/collapse control, its
 * rating buttons and text selection. handle casts the message body to a text message and sets the
 * text. Unless the type is "W", it then calls isTextView to estimate whether the text runs past
 * five lines, and shows the toggle only in that case. The expanded state comes from the message's
 * flag. A tap on the toggle changes the view at once, stores the new state through LocalMessage
 * under the key built by getMsgId, and asks MessageProcessor to refresh. Any exception during
 * binding hides the whole row.
 */
package com.pa.onlineservice.robot.holder;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.netty.message.AppMessage;
import com.pa.netty.protobuf.MessageProtobuf;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.bean.LocalMessage;
import com.pa.onlineservice.robot.im.MessageProcessor;
import com.pa.onlineservice.robot.view.CommonPraise;
import com.pa.onlineservice.robot.view.SelectableTextHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class LeftTextViewHolder extends RecyclerView.ViewHolder implements BaseRobotHolder {
    public TextView tv_receive_content;
    public TextView tv_zk;
    public LinearLayout ll_eva;
    public LinearLayout ll_zk;
    public LinearLayout ll_root;
    public ImageView img_zan, img_cai, img_zk;
    /**
     * Body of the message most recently bound; every handle call replaces it.
     */
    MessageProtobuf.TextMsg message;

    public LeftTextViewHolder(@NonNull View itemView) {
        super(itemView);
        tv_receive_content = itemView.findViewById(R.id.tv_receive_content);
        tv_zk = itemView.findViewById(R.id.tv_zk);
        ll_eva = itemView.findViewById(R.id.ll_eva);
        ll_zk = itemView.findViewById(R.id.ll_zk);
        ll_root = itemView.findViewById(R.id.ll_root);
        img_zan = itemView.findViewById(R.id.img_zan);
        img_cai = itemView.findViewById(R.id.img_cai);
        img_zk = itemView.findViewById(R.id.img_zk);
    }

    @Override
    public void handle(AppMessage appMsg, Context context, SelectableTextHelper selectableTextHelper) {
        try {
            // Reset to visible first, because a holder is reused across rows and an earlier failed
            // bind may have left it hidden.
            ll_root.setVisibility(View.VISIBLE);
            message = (MessageProtobuf.TextMsg) appMsg.getBody();
            MessageProtobuf.Header header = appMsg.getHeader();
            // The text must be set before isTextView runs below, because that method measures
            // whatever the view holds at that moment.
            tv_receive_content.setText(message.getContent());
            // Type "W" messages are always shown in full with no toggle; 10000 lines works as no
            // limit.
            if ("W".equals(message.getType())) {
                ll_zk.setVisibility(View.GONE);
                tv_receive_content.setMaxLines(10000);
            } else {
                if (isTextView(tv_receive_content)) {
                    ll_zk.setVisibility(View.VISIBLE);
                } else {
                    ll_zk.setVisibility(View.GONE);
                }
                // 展开收起
                if (appMsg.getTextzkflag()) {
                    // A true flag means expanded: the label and icon offer collapsing and the line
                    // limit is lifted. False collapses the text to five lines, the same count
                    // isTextView uses as its threshold.
                    tv_zk.setText(context.getResources().getText(R.string.robot_sq));
                    img_zk.setImageDrawable(context.getResources().getDrawable(R.mipmap.robot_sq));
                    tv_receive_content.setMaxLines(10000);
                } else {
                    tv_zk.setText(context.getResources().getText(R.string.robot_zk));
                    img_zk.setImageDrawable(context.getResources().getDrawable(R.mipmap.robot_zk));
                    tv_receive_content.setMaxLines(5);
                }
                // The listener is set again on every bind, so it captures this bind's message,
                // header and context.
                ll_zk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, LeftTextViewHolder.class);
                        selectableTextHelper.clearSelection();
                        // The flag is read at tap time rather than captured, so the tap flips
                        // whatever state the message holds now. The view changes at once, then the
                        // new state is stored under getMsgId(1, id, timestamp) and refreshMsg(1)
                        // is requested.
                        if (!appMsg.getTextzkflag()) {
                            tv_zk.setText(context.getResources().getText(R.string.robot_sq));
                            img_zk.setImageDrawable(context.getResources().getDrawable(R.mipmap.robot_sq));
                            tv_receive_content.setMaxLines(10000);
                            LocalMessage.getInstance().modifyMessageZKState(getMsgId(1, header.getId(), header.getTimestamp()), true);
                            MessageProcessor.getInstance().refreshMsg(1);
                        } else {
                            tv_zk.setText(context.getResources().getText(R.string.robot_zk));
                            img_zk.setImageDrawable(context.getResources().getDrawable(R.mipmap.robot_zk));
                            tv_receive_content.setMaxLines(5);
                            LocalMessage.getInstance().modifyMessageZKState(getMsgId(1, header.getId(), header.getTimestamp()), false);
                            MessageProcessor.getInstance().refreshMsg(1);
                        }
                    }
                });


            }
            // A zero reqEva in the header hides the like/dislike buttons; any other value shows
            // them and passes them to CommonPraise with the constant 101.
            if (header.getReqEva() == 0) {
                ll_eva.setVisibility(View.GONE);
            } else {
                ll_eva.setVisibility(View.VISIBLE);
                CommonPraise.common(img_zan, img_cai, appMsg, context, 101);
            }
            // The helper is attached to this view, and the text is set again as SPANNABLE so the
            // view holds a Spannable that selection highlighting can mark.
            selectableTextHelper.setTextView(tv_receive_content);
            tv_receive_content.setText(tv_receive_content.getText(), TextView.BufferType.SPANNABLE);
            // A long press points the shared helper at this view again before showing the
            // selection handles, in case it was given another row since binding. Returning true
            // consumes the event, so no click follows.
            tv_receive_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    selectableTextHelper.setTextView(tv_receive_content);
                    selectableTextHelper.showDefaultSelectView();
                    return true;
                }
            });

            // A plain tap dismisses any active selection.
            tv_receive_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, LeftTextViewHolder.class);
                    selectableTextHelper.clearSelection();
                }
            });

            // The focus flag is ignored, so gaining focus and losing focus both clear the
            // selection.
            tv_receive_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    selectableTextHelper.clearSelection();
                }
            });
        } catch (Exception e) {
            // For example, a body that is not a text message fails the cast above, and the row is
            // hidden instead of the list crashing.
            ll_root.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the key for the stored expand state by plain concatenation: type 1, id 42 and
     * timestamp 1000 give "1421000".
     */
    private String getMsgId(int type, long an, long timestamp) {
        return type + "" + an + timestamp;
    }

    public void setmWidth(int width) {

    }

    /**
     * Estimates, without a layout pass, whether the text needs more than five lines at the view's
     * maximum width. Each line except the last is charged whole multiples of maxWidth. The last
     * line counts its measured width plus padding allowances. The total is then compared with five
     * times maxWidth.
     */
    private boolean isTextView(TextView textView) {
        int visibleNum = 5;
        boolean result = false;
        String contents = textView.getText().toString();
        String[] lines = contents.split("\n");
        float lineCount = lines.length;
        float maxWidth = textView.getMaxWidth();
        float textWidth = textView.getMaxWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        float totalLength = 0;
        //多行
        if (lines.length > 1) {
            // Example with maxWidth 600 and 20px padding on each side (textWidth 560): a 1300px
            // line gives temp_int 2 and counts 1800, a 300px line counts 600, and a 500px last
            // line counts 500. The total of 2900 stays under 3000, so no toggle is shown.
            for (int i = 0; i < lineCount; i++) {
                float lineLength = 0;
                if (i != lines.length - 1) {
                    float text_width = textView.getPaint().measureText(lines[i]);
                    int temp_int = (int) (text_width / maxWidth);
                    if (text_width > maxWidth) {
                        lineLength = (temp_int + 1) * textView.getMaxWidth();
                    } else {
                        lineLength = textView.getMaxWidth();
                    }
                } else {
                    // 如果为最后一行，则按文字实际长度进行计算
                    lineLength = textView.getPaint().measureText(lines[i]);
                    // With exactly five lines, an over-wide last line gets one padding allowance.
                    // Otherwise it gets an allowance per wrapped row, from two up to four, and a
                    // last line of four textWidths or more gets none.
                    if (lineCount == visibleNum) {
                        if (lineLength > textWidth) {
                            lineLength = (lineLength + textView.getPaddingLeft() + textView.getPaddingRight());
                        }
                    } else {
                        if (lineLength > textWidth && lineLength < 2 * textWidth) {
                            lineLength = (lineLength + (textView.getPaddingLeft() + textView.getPaddingRight()) * 2);
                        } else if (lineLength >= 2 * textWidth && lineLength < 3 * textWidth) {
                            lineLength = (lineLength + (textView.getPaddingLeft() + textView.getPaddingRight()) * 3);
                        } else if (lineLength >= 3 * textWidth && lineLength < 4 * textWidth) {
                            lineLength = (lineLength + (textView.getPaddingLeft() + textView.getPaddingRight()) * 4);
                        }
                    }
                }
                totalLength += lineLength;
            }
        } else {
            // For a single line, only text wider than four textWidths gets a padding allowance,
            // counted four times. With textWidth 560 and 40px of padding in total, 2500px becomes
            // 2660 and stays under 3000.
            float line_width = textView.getPaint().measureText(textView.getText().toString());
            if (line_width > 4 * textWidth) {
                line_width = (line_width + (textView.getPaddingLeft() + textView.getPaddingRight()) * 4);
            }
            totalLength = line_width;
        }

        float totalWidth = 0;
        // If the maximum width is not positive, the threshold stays 0, so any text with measurable
        // width counts as overflowing.
        if ((visibleNum * maxWidth) > 0) {
            totalWidth = (visibleNum * maxWidth);
        }
        if ((totalLength) > totalWidth) {
            result = true;
        }
        return result;
    }


    /**
     * 执行自动分割任务
     *
     * @param tvContent
     * @param text
     */
    private void autoSplitText(final TextView tvContent, final String text) {
        final Paint tvPaint = tvContent.getPaint();
        final String rawText = text; //原始文本
        final float tvWidth = tvContent.getMaxWidth() - tvContent.getPaddingLeft() - tvContent.getPaddingRight(); //控件可用宽度
        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        // Lines that fit are copied as they are, and every source line, wrapped or not, is
        // followed by one newline.
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                // Characters are measured one at a time. When a character would push past tvWidth,
                // a newline goes in, the running width resets, and cnt steps back so that
                // character starts the next row. With tvWidth 100 and each character 30 wide,
                // "abcd" becomes "abc\nd".
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    if (lineWidth <= tvWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            sbNewText.append("\n");
        }
        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            // Every line received a trailing newline, so one is dropped unless the source itself
            // ended with a newline.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        tvContent.setText(sbNewText.toString());
    }


    /**
     * Reports whether the last laid-out line is ellipsized. It needs a completed layout, since
     * getLayout() is null before the view has been laid out.
     */
    private boolean isTextView2(TextView textView) {
        int count = textView.getLayout().getEllipsisCount(textView.getLineCount() - 1);
        textView.getLayout().getEllipsisCount(textView.getLineCount() - 1);
        return count > 0;
    }
}
