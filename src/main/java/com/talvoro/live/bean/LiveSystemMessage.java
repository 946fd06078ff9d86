/*
 * Carries one system event as a MessageContent named "PAH:SysMsg". A reader checks type, then
 * calls the matching getter of sysMsg: type 2 with openDanmu holding isDanmu 1 gives
 * getOpenDanmu().getIsDanmu() true. All classes here have only getters, so holders cannot change a
 * message through its methods, and parts never filled stay null.
 */
package com.talvoro.live.bean;

import com.calbedor.live.chat.message.MessageContent;

import java.io.Serializable;

/**
 * A system message of the live room. The type tells which part of sysMsg it carries: 1 a pushed
 * product, 2 the chat list switch, 3 the chat input switch, 4 the online and like counts, 5 the
 * number of products, 7 a red packet, 9 an award.
 */
public class LiveSystemMessage extends MessageContent {
    /**
     * Selects the part of sysMsg to read; 0 when missing, which names no part.
     */
    private int type;
    /**
     * May be null; a getter for a part other than the one type names can return null.
     */
    private LiveMsgAllEntity sysMsg;

    @Override
    public String getObjectName() {
        return "PAH:SysMsg";
    }

    public int getType() {
        return type;
    }

    public LiveMsgAllEntity getSysMsg() {
        return sysMsg;
    }

    /**
     * One field per kind of event; the outer type says which to read.
     */
    public static class LiveMsgAllEntity implements Serializable {
        private RecommendProductEntity recommentProduct;
        private ShowChatListEntity openDanmu;
        private ShowChatInputEntity enableDanmu;
        private OnlineCountAndPraise onlineCountAndPraise;
        private ProductNumEntity productNum;
        private LiveRedPacketEntity redEnvelope;
        private LiveAwardEntity award;

        public RecommendProductEntity getRecommentProduct() {
            return recommentProduct;
        }

        public ShowChatListEntity getOpenDanmu() {
            return openDanmu;
        }

        public ShowChatInputEntity getEnableDanmu() {
            return enableDanmu;
        }

        public OnlineCountAndPraise getOnlineCountAndPraise() {
            return onlineCountAndPraise;
        }

        public ProductNumEntity getProductNum() {
            return productNum;
        }

        public LiveRedPacketEntity getRedEnvelope() {
            return redEnvelope;
        }

        public LiveAwardEntity getAward() {
            return award;
        }

        /** A product pushed by the anchor; ctime is the seconds it stays shown. */
        public static class RecommendProductEntity implements Serializable {
            private String url;
            private String name;
            private String desc;
            private String price;
            private int type;
            private String img;
            /**
             * Whole seconds; 0 when missing.
             */
            private int ctime;
            private int ctype;
            private String productId;
            /**
             * Kept as an int; this class gives it no meaning.
             */
            private int forceLogin;

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getPrice() {
                return price;
            }

            public int getType() {
                return type;
            }

            public String getImg() {
                return img;
            }

            public int getCtime() {
                return ctime;
            }

            public int getCtype() {
                return ctype;
            }

            public String getProductId() {
                return productId;
            }

            public int getForceLogin() {
                return forceLogin;
            }
        }

        /** Whether the chat list is shown (1) or not (0). */
        public static class ShowChatListEntity implements Serializable {
            private int isDanmu;

            /**
             * Only exactly 1 gives true; 0, a missing value or any other number give false.
             */
            public boolean getIsDanmu() {
                return isDanmu == 1;
            }
        }

        /** Whether viewers may send chat messages (1) or not (0). */
        public static class ShowChatInputEntity implements Serializable {
            private int isSendDanmu;

            /**
             * Same rule: true only for 1, so a missing field reads as input switched off.
             */
            public boolean getIsSendDanmu() {
                return isSendDanmu == 1;
            }
        }

        /**
         * Counts for type 4: watchers and likes, each 0 when missing.
         */
        public static class OnlineCountAndPraise implements Serializable {
            private int watchNum;
            private int thumbupNum;

            public int getWatchNum() {
                return watchNum;
            }

            public int getThumbupNum() {
                return thumbupNum;
            }
        }

        /**
         * Product count for type 5; 0 when missing.
         */
        public static class ProductNumEntity implements Serializable {
            private int num;

            public int getNum() {
                return num;
            }
        }
    }
}
