/*
 * Subclasses the JPush JCommonService without overriding or adding any behaviour.
 */
package com.quaridor.Doctor.ui.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

}
