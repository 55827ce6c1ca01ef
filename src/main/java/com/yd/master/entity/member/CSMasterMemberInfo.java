package com.yd.master.entity.member;

/**
 * 会员信息类，默认渠道不提供（onGetMemberInfo 返回null）
 */
public class CSMasterMemberInfo {
}
