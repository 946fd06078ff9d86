/*
 * Keeps one shared countdown for one listener and reports each tick as minutes and seconds. start
 * stores the listener before it builds the Ticker, since Ticker reads that listener on every tick;
 * stop cancels the timer and drops it.
 */
package com.talvoro.live.countdown

object CountdownManager {
    private var timer: TickCountDownTimer? = null
    private var listener: CountdownListener? = null
    /**
     * @param seconds 倒计时秒数
     */
    fun start(listener: CountdownListener, seconds: Int) {
        this.listener = listener
        startTimer(seconds)
    }

    private fun startTimer(seconds: Int) {
        // The duration is the given seconds converted to milliseconds, with a tick every 1000 ms.
        timer = Ticker(seconds, (seconds * 1000).toLong(), 1000)
        timer?.start()
    }

    fun stop() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * 将剩余毫秒数转化成 x minute x second
     */
    private class Ticker(private val seconds: Int, time: Long, interval: Long) :
        TickCountDownTimer(time, interval) {

        override fun onTick(millisUntilFinished: Long) {
            val day = (1000 * 60 * 60 * 24).toLong()
            var leftTime = millisUntilFinished
            // Whole days and then whole hours are discarded, so 3,725,000 ms (1 h 2 min 5 s)
            // reports 2 minutes and 5 seconds.
            leftTime = leftTime - leftTime / day * day


            val hour = (1000 * 60 * 60).toLong()
            leftTime = leftTime - leftTime / hour * hour

            val minute = (1000 * 60).toLong()
            val minuteValue = leftTime / minute
            leftTime -= leftTime / minute * minute

            val secondValue = leftTime / 1000
            listener?.onTick(millisUntilFinished,minuteValue,secondValue)


            //剩余不足1秒 结束倒计时
            if (millisUntilFinished < 1000) {
                // Calls the listener's finish callback as soon as less than one second remains.
                onFinish()
            }
        }

        override fun onFinish() {
            listener?.onFinish()
        }
    }

    interface CountdownListener {
        fun onTick(millis: Long, minuteValue: Long, secondsValue: Long)
        fun onFinish()
    }


}
