package com.lorrator.clean.event;

/**
 * 空的模型类
 */

public class ApplicationEvent {

}
