package com.lorrator.clean.entity;

/**
 * 空的模型类
 */

public class PlaceholderF {

}
