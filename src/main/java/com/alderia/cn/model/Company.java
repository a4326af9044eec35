package com.alderia.cn.model;

/**
 * The company list as CompanyActivity reads it: the same reply as {@link Companies}.
 */
public class Company extends Companies {
}
