/*
 * Holds the remote SDK configuration as strings. ModoUtil.init treats isNeedNameAuth and
 * isShowCustomer as on only when they equal "1", and it parses loginType as a JSON int array.
 */
package com.lorriria.sdk.bean;

public class ModoConfigBean {
    private String isNeedNameAuth;//1-使用  0-不使用
    private String isAllowPay;//可用支付类型
    private String isShowCustomer;//客服悬浮 1显示 0不显示
    private String customerUrl;//客服系统地址
    private String loginType;

    public String getIsShowCustomer() {
        return isShowCustomer;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public String getIsNeedNameAuth() {
        return isNeedNameAuth;
    }

    public String getIsAllowPay() {
        return isAllowPay;
    }
}
