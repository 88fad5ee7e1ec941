/*
 * Carries one package reply: code and info, then object.packages with its name, images, remark,
 * notes, amount and two flags, plus a list of dishes, each with names, count and price. The nested
 * classes are static with no setters and are filled by reflection, so keys missing from the reply
 * leave null or 0.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * One package with its dishes (packages_details.rm); object.packages holds it.
 */
public class PackageDetailsBean {

    private String info;
    private int code;
    private ObjectBean object;
    private boolean refrsh;

    public String getInfo() {
        return info;
    }

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private PackagesBean packages;

        public PackagesBean getPackages() {
            return packages;
        }

        public static class PackagesBean {
            private String packagesNameCn;
            /**
             * A single String despite the plural name; nothing here splits it.
             */
            private String imgs;
            private String remark;
            private String beCareful;
            /**
             * amount is text, so parse it before any arithmetic.
             */
            private String amount;
            private int isNeedGratuity;
            /**
             * An int here, unlike the String isSubscribe of the restaurant beans, so compare it
             * with 1, not "1"; a missing key reads 0.
             */
            private int isSubscribe;
            private List<PackagesDetailsListBean> packagesDetailsList;

            public String getPackagesNameCn() {
                return packagesNameCn;
            }

            public String getImgs() {
                return imgs;
            }

            public String getRemark() {
                return remark;
            }

            public String getBeCareful() {
                return beCareful;
            }

            public String getAmount() {
                return amount;
            }

            public int getIsNeedGratuity() {
                return isNeedGratuity;
            }

            public int getIsSubscribe() {
                return isSubscribe;
            }

            public List<PackagesDetailsListBean> getPackagesDetailsList() {
                return packagesDetailsList;
            }

            public static class PackagesDetailsListBean {
                private String foodNameCn;
                private String foodNameEn;
                private int count;
                /**
                 * count is an int but price is text, so count 2 and price "18.00" give 2 × 18.0 =
                 * 36.0 only after parsing.
                 */
                private String price;

                public String getFoodNameCn() {
                    return foodNameCn;
                }

                public String getFoodNameEn() {
                    return foodNameEn;
                }

                public int getCount() {
                    return count;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
