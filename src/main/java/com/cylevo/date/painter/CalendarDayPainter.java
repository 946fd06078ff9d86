/*
 * Draws single day cells using CalendarConfig settings: the day number, a dot, and a red packet
 * image for dates in markedDates. DayPainter's drawCurrentMonthDate calls drawCurrentMonthDay
 * first and then either drawDayWithMark or drawUnmarkedDay. A marked date therefore gets the
 * packet with its number in the mark colour on top, while an unmarked one gets a dot. Unselected
 * numbers are drawn with alpha 0, so only selected and marked dates show a visible number.
 * textPaint is shared, and colour, alpha and size are set again before each text draw.
 */
package com.cylevo.date.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.cylevo.date.R;
import com.cylevo.date.entity.NDate;
import com.cylevo.date.utils.CalendarConfig;
import com.cylevo.date.utils.DateUtils2;
import com.ixreza.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 绘制日历上的元素(数字、圆点、红包)
 */
@Instrumented
public class CalendarDayPainter extends DayPainter {

    private Context context;

    private CalendarConfig config;
    protected Paint textPaint; //文字的画笔
    protected Paint circlePaint;  //圆形的画笔
    protected Paint bitmapPaint;  //bitmap的画笔

    protected List<String> weekLabels;
    protected List<String> holidayLabels;

    /**
     * Values for Paint.setAlpha: 255 draws fully, and 0 draws nothing, so text drawn with
     * clearAlpha is invisible.
     */
    private int opaqueAlpha = 255, clearAlpha = 0; //不透明和全透明

    public CalendarDayPainter(CalendarConfig config, Context context) {
        this.config = config;
        this.context = context;
        bitmapPaint = createAntiAliasPaint();
        textPaint = createCenteredPaint();
        circlePaint = createCenteredPaint();

        // Starts empty; DayPainter's setMarkedDates clears and refills this same list.
        markedDates = new ArrayList<>();
        weekLabels = DateUtils2.getWeekLabels();
        holidayLabels = DateUtils2.getHolidayLabels();
    }

    //创建一个居中的画笔
    private Paint createCenteredPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    //创建一个抗锯齿的画笔
    private Paint createAntiAliasPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        return paint;
    }

    //draw未标注日期的圆点
    @Override
    public void drawUnmarkedDay(Canvas canvas, Rect canvasRect, NDate date, boolean isSelectedDate) {
        //没有标注时才绘制圆点
        if (markedDates == null || !markedDates.contains(date.localDate)) {
            // The dot is drawn fully opaque in circleColor, above or below the cell centre as
            // configured.
            drawCircle(canvas, canvasRect, false, opaqueAlpha, date.localDate);
        }
    }

    @Override
    public void drawCurrentMonthDay(Canvas canvas, Rect canvasRect, NDate date, boolean isSelectedDate) {
        if (isSelectedDate) {
            textPaint.setColor(config.selectedTextColor);
            textPaint.setTextSize(config.textSize);
            // With vertical centring the baseline sits at the cell centre; otherwise
            // getTextBaseline moves it so the glyphs themselves are centred.
            int y = config.isVerticalCentered ?
                    canvasRect.centerY() : getTextBaseline(canvasRect);
            // No explicit alpha here, so the text keeps the alpha that selectedTextColor carries.
            canvas.drawText("" + date.localDate.getDayOfMonth(), canvasRect.centerX(), y, textPaint);
        } else {
            // Unselected current-month days get alpha 0, so their number only becomes visible if
            // drawDayText redraws it for a marked date.
            drawDayText(canvas, canvasRect, clearAlpha, date.localDate);
        }
    }

    //draw有标注的日期(红包）
    @Override
    public void drawDayWithMark(Canvas canvas, Rect canvasRect, NDate date, boolean isSelectedDate) {
        // The image goes first so the numbers drawn afterwards stay on top of it.
        drawRedPacket(canvas, canvasRect, date.localDate);  //先绘制红包
        drawDayText(canvas, canvasRect, opaqueAlpha, date.localDate); //再绘制文字
    }

    //draw其他日期
    @Override
    public void drawNormalDay(Canvas canvas, Rect canvasRect, NDate date) {
        // Other-month and disabled dates are drawn with alpha 0, leaving the cell blank apart from
        // a marked date's number.
        drawDayText(canvas, canvasRect, clearAlpha, date.localDate);
    }


    //绘制红包
    private void drawRedPacket(Canvas canvas, Rect canvasRect, LocalDate date) {
        // The image is stretched into a box 26 dp wide and 28 dp tall, centred on the cell (13 and
        // 14 dp on each side of the centre).
        if (markedDates != null && markedDates.contains(date)) {
            int x = canvasRect.centerX();
            int y = canvasRect.centerY();
            //以中心点为准的矩形
            Rect bitmapRect = new Rect((int) (x - DateUtils2.dp2px(context, 13)),
                    (int) (y - DateUtils2.dp2px(context, 14)),
                    (int) (x + DateUtils2.dp2px(context, 13)),
                    (int) (y + DateUtils2.dp2px(context, 14)));
            //红包图片
            Bitmap pictureBitmap = BitmapFactoryInstrumentation.decodeResource(context.getResources(),
                    R.mipmap.red_packet);
            canvas.drawBitmap(pictureBitmap, null, bitmapRect, bitmapPaint);
            drawMarkedDayText(canvas, canvasRect, opaqueAlpha, date);
        }
    }

    //绘制日期数字
    private void drawDayText(Canvas canvas, Rect canvasRect, int alpha, LocalDate date) {
        // Paint.setColor also sets alpha, so setAlpha must come after it or the requested alpha is
        // lost.
        textPaint.setColor(config.textColor);
        textPaint.setAlpha(alpha);
        textPaint.setTextSize(config.textSize);

        int y = config.isVerticalCentered ?
                canvasRect.centerY() : getTextBaseline(canvasRect);
        canvas.drawText("" + date.getDayOfMonth(), canvasRect.centerX(), y, textPaint);

        //标注日期
        if (markedDates != null && markedDates.contains(date)) {
            // Marked dates get their number drawn again, opaque and in markTextColor, over the
            // possibly invisible first pass.
            drawMarkedDayText(canvas, canvasRect, opaqueAlpha, date);
        }
    }

    /**
     * 绘制标注日期的数字
     */
    private void drawMarkedDayText(Canvas canvas, Rect canvasRect, int alpha, LocalDate date) {
        // Same colour-then-alpha order as drawDayText, because setColor would otherwise override
        // the alpha.
        textPaint.setColor(config.markTextColor);
        textPaint.setAlpha(alpha);
        textPaint.setTextSize(config.textSize);
        int y = config.isVerticalCentered ?
                canvasRect.centerY() : getTextBaseline(canvasRect);
        canvas.drawText("" + date.getDayOfMonth(), canvasRect.centerX(), y, textPaint);
    }

    //draw圆点
    private void drawCircle(Canvas canvas, Rect canvasRect, boolean isTextDate, int alpha, LocalDate date) {
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(config.circleColor);
        circlePaint.setAlpha(alpha);
        // circleDirection 201 puts the dot circleOffset below the centre, and any other value puts
        // it the same distance above. Example: centre 50 and offset 12 give 62 or 38.
        canvas.drawCircle(canvasRect.centerX(),
                config.circleDirection == 201
                        ? (canvasRect.centerY() + config.circleOffset) : (canvasRect.centerY() - config.circleOffset),
                config.circleRadius, circlePaint);
    }

    //获取文字的baseline
    private int getTextBaseline(Rect rect) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so the font's top and bottom are centred. Example: top -30, bottom 8
        // and centre 50 give 50 + 15 - 4 = 61.
        float baseline = rect.centerY() - fm.top / 2 - fm.bottom / 2;
        return (int) baseline;
    }
}
