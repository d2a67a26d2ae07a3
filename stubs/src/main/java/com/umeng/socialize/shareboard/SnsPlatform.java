package com.umeng.socialize.shareboard;

/**
 * Stand-in for a share-board entry of the UMeng share SDK (com.umeng.socialize), a share service
 * that no registry serves.
 */
public class SnsPlatform {
}
