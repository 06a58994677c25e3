/*
 * A HashMap with Object keys and values whose static getHashMap returns a new, empty instance.
 */
package com.veldelia.tonglg.base;

import com.veldelia.tonglg.utils.SPUtils;

import java.util.HashMap;

/**
 * Description :基本参数
 */
public class BaseParameter<T, Q> extends HashMap<Object, Object> {
	public static BaseParameter getHashMap(){
		BaseParameter params = new BaseParameter();
		SPUtils.getString("token", "");

		return params;
	}


}
