package com.elrivia.juku.modulemy.events;

/**
 * 功能描述：退回主页
 */
public class EventBackToMain {
}
