/* Stand-in for the UC game SDK (sign-in, billing, role data): not the real SDK, only what lets this project run. */
package cn.gundam.sdk.shell.open;

/** An order as the pay events carry it. */
public class OrderInfo {
    private String orderId;
    private String orderAmount;
    private String payWay;
    private String payWayName;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPayWayName() {
        return payWayName;
    }
}
