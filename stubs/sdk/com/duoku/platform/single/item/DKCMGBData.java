package com.duoku.platform.single.item;

/** Stand-in for the Baidu SDK's Migu billing data (see DKPlatform): its presence turns Migu on. */
public class DKCMGBData {
}
