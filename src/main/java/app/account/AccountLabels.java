/*
 * Returns two fixed label strings, holds no state and needs no call order.
 */
package app.account;

public class AccountLabels {
    public String getHeader() { return "Bhc1Y"; }
    public String getFooter() { return "x3hX0R"; }
}
