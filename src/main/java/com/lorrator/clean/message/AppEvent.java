package com.lorrator.clean.message;

/**
 * 空的模型类
 */
public class AppEvent {

}
