// Stand-in: Huawei's HMS SDK.
package com.huawei.hms.support.api.pay;

public class Status
{
    private final String statusMessage;

    public Status(String statusMessage) { this.statusMessage = statusMessage; }

    public String getStatusMessage() { return statusMessage; }
}
