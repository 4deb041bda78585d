package com.torravel.foreign.wrist.bean;

/**
 * 心率区间页的头部一行（自定义最大心率的开关），不带数据
 */
public class HeartMaxModel {
}
