/*
 * Getter-only beans nested to match the answer: error and data at the top, with data.items holding
 * the support number, the staff and the member. There are no setters; callers read down chains
 * such as getData().getItems().getStaff(). Any level can be null when the answer lacks it, so each
 * step needs a check before the next. Both avatars are read as the face field.
 */
package com.dorronor.waimaibiz.model;

/**
 * Who takes part in a chat (biz/waimai/msg/getmsgdetail): the support number, the rider (staff;
 * staff_id "0" or "" when there is none) and the customer (member), each with an avatar.
 */
public class ContactPersonsInfoBean {
    /**
     * The error code is kept as text, not as a number.
     */
    private String error;
    private DataBean data;

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ItemsBean items;

        public ItemsBean getItems() {
            return items;
        }

        public static class ItemsBean {
            private String kefu_mobile;
            private StaffBean staff;
            private MemberBean member;

            public String getKefu_mobile() {
                return kefu_mobile;
            }

            public StaffBean getStaff() {
                return staff;
            }

            public MemberBean getMember() {
                return member;
            }

            public static class StaffBean {
                private String staff_id;
                private String face;

                public String getStaff_id() {
                    return staff_id;
                }

                public String getFace() {
                    return face;
                }
            }

            public static class MemberBean {
                private String face;

                public String getFace() {
                    return face;
                }
            }
        }
    }
}
