// Stand-in for the yoadx ad SDK's cache list (the SDK is not served here): the list that holds the
// loaded ads of a channel, a plain ArrayList.
package com.yoadx.yoadx.ad.list;

import java.util.ArrayList;

public class CustomAdCacheList extends ArrayList<iskar.BaseAd> {
}
