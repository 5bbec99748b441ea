package com.valvatec.self.album.foundation.model;

/**
 * 用户信息刷新
 */
public final class UserRefreshEvent {

}
