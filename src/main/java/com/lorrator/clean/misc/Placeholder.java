package com.lorrator.clean.misc;

/**
 * 空的模型类
 */
public class Placeholder {

}
