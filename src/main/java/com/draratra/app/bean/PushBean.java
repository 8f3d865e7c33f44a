/*
 * Only the nested DetailBean has content; PushBean itself declares no fields and just encloses it.
 */
package com.draratra.app.bean;

/**
 * A push message's extras.
 */
public class PushBean {

    /**
     * What an opened push points at. message_type: 1 the app, 2 a post, 3 a commodity, 4 an order;
     * equipid is the id of that post, commodity or order; content_type is the goods type of a
     * commodity, or 2 (normal) / 3 (logistics) for an order; isHomestay marks a homestay
     * commodity.
     */
    public static class DetailBean {
        /**
         * Reads 0 when the extras leave it out, which matches none of the listed types 1 to 4.
         */
        private int message_type;
        /**
         * A String, unlike the int fields around it, so an absent id reads null rather than 0.
         */
        private String equipid;
        private int content_type;
        /**
         * An int rather than a boolean, so an absent value reads 0.
         */
        private int isHomestay;

        public int getMessage_type() {
            return message_type;
        }

        public void setMessage_type(int message_type) {
            this.message_type = message_type;
        }

        public String getEquipid() {
            return equipid;
        }

        public void setEquipid(String equipid) {
            this.equipid = equipid;
        }

        public int getContent_type() {
            return content_type;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }

        public int getIsHomestay() {
            return isHomestay;
        }

        public void setIsHomestay(int isHomestay) {
            this.isHomestay = isHomestay;
        }
    }
}
