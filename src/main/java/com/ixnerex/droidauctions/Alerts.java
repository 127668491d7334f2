/*
 * Lists the kinds of auction and watch-list alert. Each kind pairs numeric ids with an event-type
 * string and a display title. The title is looked up from a string resource in the constructor.
 * All ten titles are therefore loaded when the enum is first used, and App.getInstance() must
 * already return an instance with a context at that moment. The titles keep the text from that
 * lookup.
 */
package com.ixnerex.droidauctions;

public enum Alerts
{
    ItemAddedToWatchList(100, 100, "ItemAddedToWatchList", R.string.alert_noticetitle_addedtowatch),
    ItemRemovedFromWatchList(101, 101, "ItemRemovedFromWatchList", R.string.alert_noticetitle_removedfromwatch),
    WatchedItemEndingSoon(102, 102, "WatchedItemEndingSoon", R.string.alert_noticetitle_watcheditemending),
    /**
     * The event type "Outbid" differs in case from the constant name OutBid, so name() and
     * getEventType() do not match here.
     */
    OutBid(103, 103, "Outbid", R.string.alert_noticetitle_outbid),
    ItemWon(104, 104, "ItemWon", R.string.alert_noticetitle_itemwon),
    ItemLost(105, 105, "ItemLost", R.string.alert_noticetitle_itemlost),
    BidReceived(106, 106, "BidReceived", R.string.alert_noticetitle_bidreceived),
    AskSellerQuestion(107, 107, "AskSellerQuestion", R.string.alert_noticetitle_askseller),
    ItemSold(108, 108, "ItemSold", R.string.alert_noticetitle_itemsold),
    ItemUnsold(109, 109, "ItemUnsold", R.string.alert_noticetitle_itemunsold);

    /**
     * Every constant passes the same number for noticeId and alertId, from 100 through 109.
     */
    private final int noticeId;
    private final int alertId;
    private final String eventType;
    private final String noticeTitle;

    Alerts(int noticeId, int alertId, String eventType, int noticeTitleResId)
    {
        this.noticeId = noticeId;
        this.alertId = alertId;
        this.eventType = eventType;
        noticeTitle = App.getInstance().getApplicationContext().getString(noticeTitleResId);
    }

    public String getNoticeTitle()
    {
        return noticeTitle;
    }

    public String getEventType()
    {
        return eventType;
    }
}
