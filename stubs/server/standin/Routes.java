package standin;

/**
 * Part of the backend stand-in (see StandIn): every group of endpoints, one a line; each group is
 * its own source file.
 */
final class Routes {
    static final StandIn.Group[] ALL = {
            new AccountApi(),
            new ShopApi(),
            new ChatApi(),
            new FeedbackApi(),
            new CateApi(),
            new WebPageApi(),
            new MessageApi(),
            new FadaApi(),
            new ProductApi(),
            new ShopSettingApi(),
            new LocationApi(),
            new WaiMaiOrderApi(),
            new DineInOrderApi(),
            new DineInGoodsApi(),
            new HistoryOrderApi(),
            new OwnOrderApi(),
            new CourierApi(),
            new PushApi(),
            new LogisticsApi(),
            new AddressApi(),
    };
}
