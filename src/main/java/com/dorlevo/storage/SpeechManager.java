/*
 * Speaks running progress on Android by pairing one shared TextToSpeech engine with prerecorded
 * raw audio clips. getInstance creates the engine once, and addAllSpeech sets its language and
 * binds fixed text keys (digits 0 to 100, unit words and whole phrases) to clips. announceRun
 * turns a kilometre count and two durations into a run of those keys in the static speechQueue,
 * through queueNumber and queueTime, then speaks each key and clears the list. Every speaking path
 * is skipped while AppPrefs.isRunningVoiceState() returns true.
 */
package com.dorlevo.storage;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.health.sp.AppPrefs;
import com.cylevo.util.EventBusUtil;
import com.dorlevo.R;
import com.dorlevo.misc.RunningConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SpeechManager {

    /**
     * Keys for the announcement being built; each entry must exactly match a text bound in
     * addAllSpeech for its clip to play. It is filled by queueNumber and queueTime and emptied at
     * the end of announceRun.
     */
    private static List<String> speechQueue = new ArrayList<>();

    /**
     * The one engine instance, null until getInstance first runs, which is why stop checks it
     * before use.
     */
    private static TextToSpeech tts;

    /**
     * Creates the engine lazily on the first call, so only that first listener receives the init
     * callback; later calls return the same instance, ignore the context and listener passed, and
     * post a RunningConfig event instead.
     */
    public static TextToSpeech getInstance(Context context, TextToSpeech.OnInitListener listener) {
        if (tts == null) {
            tts = new TextToSpeech(context, listener);
        } else {
            EventBusUtil.post(new RunningConfig());
        }
        return tts;
    }

    /**
     * Acts on the engine passed in rather than the static field; speak and announceRun use the
     * static field, so their keys resolve to clips only when that same instance was passed here.
     */
    public static void addAllSpeech(TextToSpeech tts) {
        // Chinese is tried first, with a fallback to US English only when the engine reports
        // missing data or no support; any other result code keeps whatever setLanguage applied.
        int result = tts.setLanguage(Locale.CHINESE);
        if (result == TextToSpeech.LANG_MISSING_DATA
                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            tts.setLanguage(Locale.US);
        }

        // Each addSpeech binds an exact text to a raw clip under the given package name, so when
        // that same text is later spoken the engine plays the clip instead of synthesizing it.
        tts.addSpeech("GO", "com.pa.health", R.raw.pa00go);
        tts.addSpeech("0", "com.pa.health", R.raw.pa000);
        tts.addSpeech("1", "com.pa.health", R.raw.pa001);
        tts.addSpeech("2", "com.pa.health", R.raw.pa002);
        tts.addSpeech("3", "com.pa.health", R.raw.pa003);
        tts.addSpeech("4", "com.pa.health", R.raw.pa004);
        tts.addSpeech("5", "com.pa.health", R.raw.pa005);
        tts.addSpeech("6", "com.pa.health", R.raw.pa006);
        tts.addSpeech("7", "com.pa.health", R.raw.pa007);
        tts.addSpeech("8", "com.pa.health", R.raw.pa008);
        tts.addSpeech("9", "com.pa.health", R.raw.pa009);
        // Key "10" uses the same clip as the "十" key below, so both give the same sound.
        tts.addSpeech("10", "com.pa.health", R.raw.pa00shi);
        // Keys 11 to 99 exist because queueNumber queues any two-digit number, and the last two
        // digits of a hundreds value such as the 23 in 123, as a single key.
        tts.addSpeech("11", "com.pa.health", R.raw.pa011);
        tts.addSpeech("12", "com.pa.health", R.raw.pa012);
        tts.addSpeech("13", "com.pa.health", R.raw.pa013);
        tts.addSpeech("14", "com.pa.health", R.raw.pa014);
        tts.addSpeech("15", "com.pa.health", R.raw.pa015);
        tts.addSpeech("16", "com.pa.health", R.raw.pa016);
        tts.addSpeech("17", "com.pa.health", R.raw.pa017);
        tts.addSpeech("18", "com.pa.health", R.raw.pa018);
        tts.addSpeech("19", "com.pa.health", R.raw.pa019);
        tts.addSpeech("20", "com.pa.health", R.raw.pa020);
        tts.addSpeech("21", "com.pa.health", R.raw.pa021);
        tts.addSpeech("22", "com.pa.health", R.raw.pa022);
        tts.addSpeech("23", "com.pa.health", R.raw.pa023);
        tts.addSpeech("24", "com.pa.health", R.raw.pa024);
        tts.addSpeech("25", "com.pa.health", R.raw.pa025);
        tts.addSpeech("26", "com.pa.health", R.raw.pa026);
        tts.addSpeech("27", "com.pa.health", R.raw.pa027);
        tts.addSpeech("28", "com.pa.health", R.raw.pa028);
        tts.addSpeech("29", "com.pa.health", R.raw.pa029);
        tts.addSpeech("30", "com.pa.health", R.raw.pa030);
        tts.addSpeech("31", "com.pa.health", R.raw.pa031);
        tts.addSpeech("32", "com.pa.health", R.raw.pa032);
        tts.addSpeech("33", "com.pa.health", R.raw.pa033);
        tts.addSpeech("34", "com.pa.health", R.raw.pa034);
        tts.addSpeech("35", "com.pa.health", R.raw.pa035);
        tts.addSpeech("36", "com.pa.health", R.raw.pa036);
        tts.addSpeech("37", "com.pa.health", R.raw.pa037);
        tts.addSpeech("38", "com.pa.health", R.raw.pa038);
        tts.addSpeech("39", "com.pa.health", R.raw.pa039);
        tts.addSpeech("40", "com.pa.health", R.raw.pa040);
        tts.addSpeech("41", "com.pa.health", R.raw.pa041);
        tts.addSpeech("42", "com.pa.health", R.raw.pa042);
        tts.addSpeech("43", "com.pa.health", R.raw.pa043);
        tts.addSpeech("44", "com.pa.health", R.raw.pa044);
        tts.addSpeech("45", "com.pa.health", R.raw.pa045);
        tts.addSpeech("46", "com.pa.health", R.raw.pa046);
        tts.addSpeech("47", "com.pa.health", R.raw.pa047);
        tts.addSpeech("48", "com.pa.health", R.raw.pa048);
        tts.addSpeech("49", "com.pa.health", R.raw.pa049);
        tts.addSpeech("50", "com.pa.health", R.raw.pa050);
        tts.addSpeech("51", "com.pa.health", R.raw.pa051);
        tts.addSpeech("52", "com.pa.health", R.raw.pa052);
        tts.addSpeech("53", "com.pa.health", R.raw.pa053);
        tts.addSpeech("54", "com.pa.health", R.raw.pa054);
        tts.addSpeech("55", "com.pa.health", R.raw.pa055);
        tts.addSpeech("56", "com.pa.health", R.raw.pa056);
        tts.addSpeech("57", "com.pa.health", R.raw.pa057);
        tts.addSpeech("58", "com.pa.health", R.raw.pa058);
        tts.addSpeech("59", "com.pa.health", R.raw.pa059);
        tts.addSpeech("60", "com.pa.health", R.raw.pa060);
        tts.addSpeech("61", "com.pa.health", R.raw.pa061);
        tts.addSpeech("62", "com.pa.health", R.raw.pa062);
        tts.addSpeech("63", "com.pa.health", R.raw.pa063);
        tts.addSpeech("64", "com.pa.health", R.raw.pa064);
        tts.addSpeech("65", "com.pa.health", R.raw.pa065);
        tts.addSpeech("66", "com.pa.health", R.raw.pa066);
        tts.addSpeech("67", "com.pa.health", R.raw.pa067);
        tts.addSpeech("68", "com.pa.health", R.raw.pa068);
        tts.addSpeech("69", "com.pa.health", R.raw.pa069);
        tts.addSpeech("70", "com.pa.health", R.raw.pa070);
        tts.addSpeech("71", "com.pa.health", R.raw.pa071);
        tts.addSpeech("72", "com.pa.health", R.raw.pa072);
        tts.addSpeech("73", "com.pa.health", R.raw.pa073);
        tts.addSpeech("74", "com.pa.health", R.raw.pa074);
        tts.addSpeech("75", "com.pa.health", R.raw.pa075);
        tts.addSpeech("76", "com.pa.health", R.raw.pa076);
        tts.addSpeech("77", "com.pa.health", R.raw.pa077);
        tts.addSpeech("78", "com.pa.health", R.raw.pa078);
        tts.addSpeech("79", "com.pa.health", R.raw.pa079);
        tts.addSpeech("80", "com.pa.health", R.raw.pa080);
        tts.addSpeech("81", "com.pa.health", R.raw.pa081);
        tts.addSpeech("82", "com.pa.health", R.raw.pa082);
        tts.addSpeech("83", "com.pa.health", R.raw.pa083);
        tts.addSpeech("84", "com.pa.health", R.raw.pa084);
        tts.addSpeech("85", "com.pa.health", R.raw.pa085);
        tts.addSpeech("86", "com.pa.health", R.raw.pa086);
        tts.addSpeech("87", "com.pa.health", R.raw.pa087);
        tts.addSpeech("88", "com.pa.health", R.raw.pa088);
        tts.addSpeech("89", "com.pa.health", R.raw.pa089);
        tts.addSpeech("90", "com.pa.health", R.raw.pa090);
        tts.addSpeech("91", "com.pa.health", R.raw.pa091);
        tts.addSpeech("92", "com.pa.health", R.raw.pa092);
        tts.addSpeech("93", "com.pa.health", R.raw.pa093);
        tts.addSpeech("94", "com.pa.health", R.raw.pa094);
        tts.addSpeech("95", "com.pa.health", R.raw.pa095);
        tts.addSpeech("96", "com.pa.health", R.raw.pa096);
        tts.addSpeech("97", "com.pa.health", R.raw.pa097);
        tts.addSpeech("98", "com.pa.health", R.raw.pa098);
        tts.addSpeech("99", "com.pa.health", R.raw.pa099);
        // "100" is queued in place of a leading 1 in the hundreds place, so 123 becomes "100" then
        // "23" rather than "1", "百", "23".
        tts.addSpeech("100", "com.pa.health", R.raw.pa100);
        tts.addSpeech("十", "com.pa.health", R.raw.pa00shi);
        tts.addSpeech("百", "com.pa.health", R.raw.pa00bai);
        tts.addSpeech("千", "com.pa.health", R.raw.pa00qian);
        tts.addSpeech("万", "com.pa.health", R.raw.pa00wan);
        tts.addSpeech("小时", "com.pa.health", R.raw.pa00xiaoshi);
        tts.addSpeech("分", "com.pa.health", R.raw.pa00fen);
        tts.addSpeech("秒", "com.pa.health", R.raw.pa00miao);
        tts.addSpeech("耗时", "com.pa.health", R.raw.pa00haoshi);
        tts.addSpeech("公里", "com.pa.health", R.raw.pa00gongli);
        // Whole phrases that announceRun queues word for word; the key here and the string there
        // must stay identical for the clip to be used.
        tts.addSpeech("最后一公里耗时", "com.pa.health", R.raw.pa00zuihouyigongli);
        tts.addSpeech("你已经跑步", "com.pa.health", R.raw.pa00niyijingpaole);
        tts.addSpeech("开始跑步", "com.pa.health", R.raw.pa00kaishipaobu);
        tts.addSpeech("运动已恢复", "com.pa.health", R.raw.pa00yundongyihuifu);
        tts.addSpeech("运动已暂停", "com.pa.health", R.raw.pa00yundongyizanting);
        tts.addSpeech("跑步结束，做做拉伸，放松放松肌肉吧", "com.pa.health", R.raw.pa00paobujieshu);
        tts.addSpeech("当前GPS信号弱，位置更新可能异常", "com.pa.health", R.raw.pa00gpsruo);
    }

    public static void stop() {
        if (tts != null) {
            tts.stop();
        }
    }

    /**
     * Nothing is spoken while AppPrefs.isRunningVoiceState() is true; otherwise the text and the
     * static engine go to StorageUtils.speak.
     */
    public static void speak(String text) {
        if (!AppPrefs.isRunningVoiceState()) {
            StorageUtils.speak(tts, text);
        }
    }

    /***************************播报************************/
    public static void announceRun(int position, int processTime, int lastProcessTime) {
        // The same guard as speak is checked first so nothing is queued when voice is off.
        // Example: announceRun(3, 3725, 1100) queues "你已经跑步", "3", "公里", "耗时", "1", "小时", "2",
        // "分", "5", "秒", "最后一公里耗时", "18", "分", "20", "秒", since 3725 s is 1 h 2 min 5 s and 1100 s
        // is 18 min 20 s.
        if (!AppPrefs.isRunningVoiceState()) {
            speechQueue.add("你已经跑步");
            queueNumber(position);
            speechQueue.add("公里");
            speechQueue.add("耗时");
            queueTime(processTime);
            // The last-kilometre duration is announced only from position 2 on; lastProcessTime is
            // ignored at position 1 or below.
            if (position > 1) {
                speechQueue.add("最后一公里耗时");
                queueTime(lastProcessTime);
            }
            // Each key goes to speak on its own so that each can match its own bound clip.
            for (int i = 0; i < speechQueue.size(); i++) {
                speak(speechQueue.get(i));
            }
            // Clearing is required because the list is static: without it the next announcement
            // would replay this one's keys first.
            speechQueue.clear();
        }
    }

    /*
     * 把数字拆成可播报的片段（数字、十、百、千、万）加入speechQueue
     */
    private static void queueNumber(int numberToQueue) {
        // Zero and negative values queue nothing; queueTime only calls this for nonzero parts.
        if (numberToQueue > 0) {
            String numberIndexes = "" + numberToQueue;
            char[] numberArray = numberIndexes.toCharArray();
            for (int index = 0; index < numberArray.length; index++) {
                // 跳过为0的数位
                if (Integer.parseInt("" + numberArray[index]) != 0) {
                    // A nonzero digit is queued first; the switch below may then replace it (two
                    // digits, or a leading 1 in the hundreds place) or append a unit after it.
                    speechQueue.add("" + numberArray[index]);
                } else {
                    continue;
                }
                // Digit counts 2 to 5 are handled; 1 and 6 or more fall to default, so a single
                // digit stays its own key and a longer number becomes a run of bare nonzero digits
                // with no units.
                switch (numberArray.length) {
                    case 2:
                        // 两位数直接整体播报，例10-99
                        speechQueue.remove(speechQueue.size() - 1);
                        // With two digits the first sits at index 0 and is always nonzero, so 45
                        // becomes the single key "45" and the method returns before the second
                        // digit is visited on its own.
                        speechQueue.add("" + numberArray[index] + numberArray[index + 1]);
                        return;
                    case 3:
                        if (index == 0) {
                            // 几百，例100,200,900
                            if (Integer.parseInt("" + numberArray[index]) == 1) {
                                speechQueue.remove(speechQueue.size() - 1);
                                speechQueue.add("100");
                            } else {
                                speechQueue.add("百");
                            }

                            // 判断非整百的情况
                            if (Integer.parseInt("" + numberArray[index]) * 100 != numberToQueue) {
                                if (Integer.parseInt("" + numberArray[index + 1]) == 0) {
                                    speechQueue.add("0");

                                    // 类似于103,203
                                    speechQueue.add("" + numberArray[index + 2]);
                                } else if (Integer.parseInt("" + numberArray[index + 1]) == 1) {
                                    // 类似于110,114
                                    if (Integer.parseInt("" + numberArray[index + 2]) == 0) {
                                        speechQueue.add("" + numberArray[index + 1] + numberArray[index + 2]);
                                    } else {
                                        speechQueue.add("" + numberArray[index + 1]);
                                        speechQueue.add("十");
                                        speechQueue.add("" + numberArray[index + 2]);
                                    }
                                } else {
                                    // 类似于123,156
                                    speechQueue.add("" + numberArray[index + 1] + numberArray[index + 2]);
                                }
                            }
                            return;
                        }
                        break;
                    case 4:
                        if (index == 0) {
                            // 几千，例1000,2000,5000,9000
                            speechQueue.add("千");

                            // 判断非整千的情况，例1000,5000直接跳过
                            if (Integer.parseInt("" + numberArray[index + 1]) == 0) {
                                if (Integer.parseInt("" + numberArray[index]) * 1000 != numberToQueue) {
                                    speechQueue.add("0");
                                }
                            }
                        } else if (index == 1) {
                            // 几百，例100,200,900
                            if (Integer.parseInt("" + numberArray[index]) == 1) {
                                // A hundreds digit of 1 turns its queued "1" into the "100" key,
                                // so 2105 yields "2", "千", "100", "0", "5"; digits 2 to 9 get "百"
                                // appended instead.
                                speechQueue.remove(speechQueue.size() - 1);
                                speechQueue.add("100");
                            } else {
                                speechQueue.add("百");
                            }

                            // The first two digits times 100 equal the whole number only for round
                            // hundreds such as 2300, which end after "百".
                            if (Integer.parseInt("" + numberArray[index - 1] + numberArray[index]) * 100 != numberToQueue) {   // 判断非整百的情况
                                if (Integer.parseInt("" + numberArray[index + 1]) == 0) {
                                    speechQueue.add("0");

                                    // 类似于103,203
                                    speechQueue.add("" + numberArray[index + 2]);
                                } else if (Integer.parseInt("" + numberArray[index + 1]) == 1) {
                                    if (Integer.parseInt("" + numberArray[index + 2]) == 0) {   // 类似于110,114
                                        speechQueue.add("" + numberArray[index + 1] + numberArray[index + 2]);
                                    } else {
                                        speechQueue.add("" + numberArray[index + 1]);
                                        speechQueue.add("十");
                                        speechQueue.add("" + numberArray[index + 2]);
                                    }
                                } else {
                                    // 类似于123,156
                                    speechQueue.add("" + numberArray[index + 1] + numberArray[index + 2]);
                                }
                            }
                            return;
                        }
                        // For index 0 this break leaves only the switch, and the loop moves on to
                        // index 1, which queues the rest and returns; a zero hundreds digit is
                        // skipped by the continue, so in 2045 the "4" and "5" are then queued as
                        // plain digits.
                        break;
                    case 5:
                        // Five digits are handled over three indexes: "万" after the first, "千"
                        // after the second, and the hundreds step at index 2 returns with the last
                        // two digits, e.g. 23456 gives "2", "万", "3", "千", "4", "百", "56".
                        if (index == 0) {
                            // 几万，例10000,20000,50000,90000
                            speechQueue.add("万");

                            // 判断非整万的情况，例10000,50000直接跳过
                            if (Integer.parseInt("" + numberArray[index + 1]) == 0) {
                                if (Integer.parseInt("" + numberArray[index]) * 10000 != numberToQueue) {
                                    speechQueue.add("0");
                                }
                            }
                        } else if (index == 1) {
                            // 几千，例1000,2000,5000,9000
                            speechQueue.add("千");

                            // 判断非整千的情况，例1000,5000直接跳过
                            if (Integer.parseInt("" + numberArray[index + 1]) == 0) {
                                // The first two digits are compared as thousands, so only a round
                                // thousand such as 23000 skips the "0" after "千" when the hundreds
                                // digit is 0.
                                if (Integer.parseInt("" + numberArray[index - 1] + numberArray[index]) * 1000 != numberToQueue) {
                                    speechQueue.add("0");
                                }
                            }
                        } else if (index == 2) {
                            // 几百，例100,200,900
                            if (Integer.parseInt("" + numberArray[index]) == 1) {
                                speechQueue.remove(speechQueue.size() - 1);
                                speechQueue.add("100");
                            } else {
                                speechQueue.add("百");
                            }

                            if (Integer.parseInt("" + numberArray[index - 2] + numberArray[index - 1] + numberArray[index]) * 100 != numberToQueue) {    // 判断非整百的情况
                                if (Integer.parseInt("" + numberArray[index + 1]) == 0) {
                                    speechQueue.add("0");

                                    // 类似于103,203
                                    speechQueue.add("" + numberArray[index + 2]);
                                } else if (Integer.parseInt("" + numberArray[index + 1]) == 1) {
                                    if (Integer.parseInt("" + numberArray[index + 2]) == 0) { // 类似于110,114
                                        speechQueue.add("" + numberArray[index + 1] + numberArray[index + 2]);
                                    } else {
                                        speechQueue.add("" + numberArray[index + 1]);
                                        speechQueue.add("十");
                                        speechQueue.add("" + numberArray[index + 2]);
                                    }
                                } else {
                                    // 类似于123,156
                                    speechQueue.add("" + numberArray[index + 1] + numberArray[index + 2]);
                                }
                            }
                            return;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * @param time 总秒数
     * @return 总是返回空字符串，播报片段直接加入列表
     */
    private static String queueTime(int time) {
        // 将计时总时间先除以3600秒，即得到了小时数，再用相除后的余数整除60，即得到了分钟数，最后余数即为秒数
        int hour = ((time / 60) / 60);
        // For 3725 s: 3725 / 60 = 62, so hour = 62 / 60 = 1 and minute = 62 % 60 = 2, while second
        // = 3725 % 60 = 5.
        int minute = ((time / 60) % 60);
        int second = time % 60;

        // Zero parts are left out entirely, so 3600 s is queued only as "1", "小时", and 0 s queues
        // nothing.
        if (hour != 0) {
            queueNumber(hour);
            speechQueue.add("小时");
        }
        if (minute != 0) {
            queueNumber(minute);
            speechQueue.add("分");
        }
        if (second != 0) {
            queueNumber(second);
            speechQueue.add("秒");
        }
        // announceRun discards this result; the output is what was appended to speechQueue.
        return "";
    }

}
