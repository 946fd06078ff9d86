/*
 * Adapts a list of chat messages to RecyclerView rows. getItemViewType turns each AppMessage's
 * header message type into a view-type constant, with text messages split further by direction.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder passes the
 * message to that holder's handle method. Every holder gets one shared SelectableTextHelper; it is
 * cleared when text rows detach or clearSelection is called, and released by destroy().
 */
package com.pa.onlineservice.robot.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.netty.message.AppMessage;
import com.pa.netty.message.MessageType;
import com.pa.netty.protobuf.MessageProtobuf;
import com.pa.onlineservice.robot.OnlineServiceRobotAct;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.holder.BaseRobotHolder;
import com.pa.onlineservice.robot.holder.FAQViewHolder;
import com.pa.onlineservice.robot.holder.FAQViewHolderNew;
import com.pa.onlineservice.robot.holder.LeIvViewHolder;
import com.pa.onlineservice.robot.holder.LeftTextViewHolder;
import com.pa.onlineservice.robot.holder.LinkViewHolder;
import com.pa.onlineservice.robot.holder.MediaLeftViewHolder;
import com.pa.onlineservice.robot.holder.ProductViewHolder;
import com.pa.onlineservice.robot.holder.QAViewHolderNew;
import com.pa.onlineservice.robot.holder.RgIvViewHolder;
import com.pa.onlineservice.robot.holder.RightTextViewHolder;
import com.pa.onlineservice.robot.holder.SurveyViewHolder;
import com.pa.onlineservice.robot.holder.TextButtonViewHolder;
import com.pa.onlineservice.robot.holder.TextLinkViewHolder;
import com.pa.onlineservice.robot.holder.TipsViewHolder;
import com.pa.onlineservice.robot.view.SelectableTextHelper;

import java.util.ArrayList;

/**
 * Message list with a header slot: once a header view is set, position 0 is the header and message i
 * sits at position i + 1; without one, message i sits at position i.
 */
public class RobotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 20 is outside the message range 0 to 15, so the header type never matches a message type.
     */
    private final static int TYPE_HEADER = 20;
    private final static int TYPE_TEXT_LEFT = 0;
    private final static int TYPE_TEXT_RIGHT = 1;
    private final static int TYPE_FAQ = 2;
    private final static int TYPE_PRODUCT = 3;
    private final static int TYPE_TIPS = 4;
    private final static int TYPE_HEADICON = 5;
    private final static int TYPE_QA = 6;
    private final static int TYPE_PIC_UPLOAD = 7;
    private final static int TYPE_TEXTLINK = 8;
    private final static int TYPE_PIC_LEFT = 9;
    private final static int TYPE_MEDIA_LEFT = 10;
    private final static int TYPE_FAQTOOLS_LEFT_NEW = 11;
    private final static int TYPE_SURVEY_LEFT = 12;
    private final static int TYPE_TEXT_BUTTON_LEFT = 13;
    private final static int TYPE_LINK = 14;
    private final static int TYPE_NEW_SURVEY_LEFT = 15;

    /**
     * When non-null, every message index is shifted by one (see the class comment).
     */
    private View mHeaderView;
    LayoutInflater layoutInflater;
    /**
     * Reused by each bind to hold the current holder cast to BaseRobotHolder.
     */
    BaseRobotHolder holder;
    View view;

    /**
     * Notifies an insertion at position 0 so that RecyclerView shifts the existing rows down by
     * one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Held by reference, so changes the caller makes to the list show up after the caller notifies
     * the adapter.
     */
    ArrayList<AppMessage> msgList = new ArrayList<>();
    private OnlineServiceRobotAct context;
    private int mWidth;
    private SelectableTextHelper selectableTextHelper;

    /**
     * Only swaps the list reference and sends no notify, so rows are not redrawn until the caller
     * notifies the adapter.
     */
    public void addMesasge(ArrayList<AppMessage> list) {
        this.msgList = list;
    }

    /**
     * The inflater and the selection helper are built from the activity; mWidth is later handed to
     * FAQViewHolderNew during bind.
     */
    public RobotAdapter(ArrayList<AppMessage> msgList, OnlineServiceRobotAct context, int mWidth) {
        this.msgList = msgList;
        this.context = context;
        this.mWidth = mWidth;
        layoutInflater = LayoutInflater.from(context);
        selectableTextHelper = new SelectableTextHelper(context);
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header slot once a header view is set, so messages are then read at position - 1.
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        AppMessage appMessage = msgList.get(mHeaderView == null ? position : position - 1);
        // Text bodies are cast to TextMsg: direction 0 uses the right-side layout, and any other
        // value uses the left one.
        if (appMessage.getHeader().getMsgType() == MessageType.TEXT.msgType) {
            if (((MessageProtobuf.TextMsg) appMessage.getBody()).getDirection() == 0) {
                return TYPE_TEXT_RIGHT;
            } else {
                return TYPE_TEXT_LEFT;
            }
        } else if (appMessage.getHeader().getMsgType() == MessageType.FAQ.msgType) {
            return TYPE_FAQ;
        } else if (appMessage.getHeader().getMsgType() == MessageType.PRODUCT.msgType) {
            return TYPE_PRODUCT;
        } else if (appMessage.getHeader().getMsgType() == MessageType.TIPS.msgType) {
            return TYPE_TIPS;
        } else if (appMessage.getHeader().getMsgType() == MessageType.HEADICON.msgType) {
            return TYPE_HEADICON;
        } else if (appMessage.getHeader().getMsgType() == MessageType.QA.msgType) {
            return TYPE_QA;
        } else if (appMessage.getHeader().getMsgType() == MessageType.PICUPLOAD.msgType) {
            return TYPE_PIC_UPLOAD;
        } else if (appMessage.getHeader().getMsgType() == MessageType.TEXTLINKED.msgType) {
            return TYPE_TEXTLINK;
        } else if (appMessage.getHeader().getMsgType() == MessageType.PIC.msgType) {
            return TYPE_PIC_LEFT;
        } else if (appMessage.getHeader().getMsgType() == MessageType.MEDIA.msgType) {
            return TYPE_MEDIA_LEFT;
        } else if (appMessage.getHeader().getMsgType() == MessageType.FAQTOOLS.msgType) {
            return TYPE_FAQTOOLS_LEFT_NEW;
        } else if (appMessage.getHeader().getMsgType() == MessageType.SURVEY.msgType) {
            return TYPE_SURVEY_LEFT;
        } else if (appMessage.getHeader().getMsgType() == MessageType.TEXTBUTTON.msgType) {
            return TYPE_TEXT_BUTTON_LEFT;
        } else if (appMessage.getHeader().getMsgType() == MessageType.LINK.msgType) {
            return TYPE_LINK;
        } else if (appMessage.getHeader().getMsgType() == MessageType.NEWSURVEY.msgType) {
            return TYPE_NEW_SURVEY_LEFT;
        }
        // RecyclerView's default returns 0, which equals TYPE_TEXT_LEFT, so an unmatched message
        // type gets the left text layout.
        return super.getItemViewType(position);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Returns null when no activity was passed in, so no layout is inflated.
        if (context == null) {
            return null;
        }
        // The inflater is rebuilt from the activity if it was cleared.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(context);
        }

        switch (viewType) {
            case TYPE_TEXT_LEFT:
                // Each layout is inflated with attachToRoot false; RecyclerView attaches the row
                // itself.
                view = layoutInflater.inflate(R.layout.robot_item_left_text_eva, parent, false);
                LeftTextViewHolder lvhtL = new LeftTextViewHolder(view);
                return lvhtL;
            case TYPE_TEXT_RIGHT://右侧文字消息
                view = layoutInflater.inflate(R.layout.robot_item_right_text, parent, false);
                RightTextViewHolder lvhtR = new RightTextViewHolder(view);
                return lvhtR;
            case TYPE_FAQ:
                view = layoutInflater.inflate(R.layout.robot_item_left_faq, parent, false);
                FAQViewHolder fqhtR = new FAQViewHolder(view);
                return fqhtR;
            case TYPE_PRODUCT:
                view = layoutInflater.inflate(R.layout.robot_item_left_product, parent, false);
                ProductViewHolder lvhtP = new ProductViewHolder(view);
                return lvhtP;
            case TYPE_TIPS:
                view = layoutInflater.inflate(R.layout.robot_item_tips, parent, false);
                TipsViewHolder lvhtT = new TipsViewHolder(view);
                return lvhtT;
            case TYPE_PIC_UPLOAD:
                view = layoutInflater.inflate(R.layout.robot_pic_right, parent, false);
                RgIvViewHolder picUploadViewHolder = new RgIvViewHolder(view);
                return picUploadViewHolder;
            case TYPE_QA:
                view = layoutInflater.inflate(R.layout.robot_item_left_qa_new, parent, false);
                QAViewHolderNew qhtR = new QAViewHolderNew(view);
                return qhtR;
            case TYPE_TEXTLINK:
                view = layoutInflater.inflate(R.layout.robot_item_left_text_link, parent, false);
                TextLinkViewHolder textLinkViewHolder = new TextLinkViewHolder(view);
                return textLinkViewHolder;
            case TYPE_PIC_LEFT:
                view = layoutInflater.inflate(R.layout.robot_pic_left, parent, false);
                LeIvViewHolder leIvViewHolder = new LeIvViewHolder(view);
                return leIvViewHolder;
            case TYPE_MEDIA_LEFT:
                view = layoutInflater.inflate(R.layout.robot_media_left, parent, false);
                MediaLeftViewHolder mediaLeftViewHolder = new MediaLeftViewHolder(view);
                return mediaLeftViewHolder;
            case TYPE_FAQTOOLS_LEFT_NEW:
                view = layoutInflater.inflate(R.layout.robot_left_faq_new, parent, false);
                FAQViewHolderNew faqHolderNew = new FAQViewHolderNew(view);
                return faqHolderNew;
            case TYPE_SURVEY_LEFT:
                view = layoutInflater.inflate(R.layout.robot_item_left_survey, parent, false);
                SurveyViewHolder surveyViewHolder = new SurveyViewHolder(view);
                return surveyViewHolder;
            case TYPE_TEXT_BUTTON_LEFT:
                view = layoutInflater.inflate(R.layout.robot_left_text_button, parent, false);
                TextButtonViewHolder textButtonViewHolder = new TextButtonViewHolder(view);
                return textButtonViewHolder;
            case TYPE_LINK:
                view = layoutInflater.inflate(R.layout.robot_item_left_link, parent, false);
                LinkViewHolder linkViewHolder = new LinkViewHolder(view);
                return linkViewHolder;

            // The new survey type reuses the survey layout and SurveyViewHolder, so both render
            // alike.
            case TYPE_NEW_SURVEY_LEFT:
                view = layoutInflater.inflate(R.layout.robot_item_left_survey, parent, false);
                SurveyViewHolder newSurveyViewHolder = new SurveyViewHolder(view);
                return newSurveyViewHolder;
            case TYPE_HEADER:
                // Wraps the view set by setHeaderView; the header has no layout of its own.
                return new HeaderHolder(mHeaderView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        if (vh == null) {
            return;
        }
        // The header carries no message; every other holder maps to msgList[position - 1], or to
        // msgList[position] when no header view is set.
        if (vh instanceof HeaderHolder){
            return;
        }
        AppMessage appMessage = msgList.get(mHeaderView == null ? position : position - 1);
        if (appMessage == null) {
            return;
        }
        // The chain only narrows each holder to BaseRobotHolder; FAQViewHolderNew also gets the
        // width passed to the constructor before it handles the message.
        if (vh instanceof LeftTextViewHolder) {
            holder = (LeftTextViewHolder) vh;
        } else if (vh instanceof RightTextViewHolder) {
            holder = (RightTextViewHolder) vh;
        } else if (vh instanceof FAQViewHolder) {
            holder = (FAQViewHolder) vh;
        } else if (vh instanceof ProductViewHolder) {
            holder = (ProductViewHolder) vh;
        } else if (vh instanceof TipsViewHolder) {
            holder = (TipsViewHolder) vh;
        } else if (vh instanceof QAViewHolderNew) {
            holder = (QAViewHolderNew) vh;
        } else if (vh instanceof TextLinkViewHolder) {
            holder = (TextLinkViewHolder) vh;
        } else if (vh instanceof RgIvViewHolder) {
            holder = (RgIvViewHolder) vh;
        } else if (vh instanceof LeIvViewHolder) {
            holder = (LeIvViewHolder) vh;
        } else if (vh instanceof MediaLeftViewHolder) {
            holder = (MediaLeftViewHolder) vh;
        } else if (vh instanceof FAQViewHolderNew) {
            holder = (FAQViewHolderNew) vh;
            ((FAQViewHolderNew) holder).setmWidth(mWidth);
        } else if (vh instanceof SurveyViewHolder) {
            holder = (SurveyViewHolder) vh;
        } else if (vh instanceof TextButtonViewHolder) {
            holder = (TextButtonViewHolder) vh;
        } else if (vh instanceof LinkViewHolder) {
            holder = (LinkViewHolder) vh;
        }
        // Holders receive the application context rather than the activity, along with the single
        // shared selection helper.
        holder.handle(appMessage, context.getApplicationContext(), selectableTextHelper);
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header once it is set.
        if(mHeaderView == null){
            return msgList.size();
        }else {
            return msgList.size()+1;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // Any active text selection is cleared when a row of one of the three text holder types
        // leaves the window.
        if ((holder instanceof LeftTextViewHolder || holder instanceof TextLinkViewHolder || holder instanceof RightTextViewHolder)
                && selectableTextHelper != null) {
            selectableTextHelper.clearSelection();
        }

    }

    /**
     * Lets the owning screen clear a selection that does not depend on scrolling.
     */
    public void clearSelection() {
        if (selectableTextHelper != null) {
            selectableTextHelper.clearSelection();
        }
    }

    /**
     * Releases the shared selection helper; it is not recreated afterwards.
     */
    public void destroy(){
        if (selectableTextHelper != null) {
            selectableTextHelper.destroy();
        }
    }

    /**
     * Row holder for the header view; it binds no message.
     */
    class HeaderHolder extends RecyclerView.ViewHolder{

        public HeaderHolder(View itemView) {
            super(itemView);
            if (mHeaderView == null) {
                return;
            }
        }
    }
}
