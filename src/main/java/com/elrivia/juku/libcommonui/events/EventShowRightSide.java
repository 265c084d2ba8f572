/*
 * Carries an untyped Object payload; receivers must cast it to whatever type they expect.
 */
package com.elrivia.juku.libcommonui.events;

/**
 * 显示右侧
 */
public class EventShowRightSide {
    private Object object;
    
    public EventShowRightSide(Object object) {
        this.object = object;
    }
    
    public Object getObject() {
        return object;
    }
}
