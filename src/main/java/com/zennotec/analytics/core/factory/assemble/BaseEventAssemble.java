/*
 * Base link of a chain of event processors: assemble runs this step's process, logs any exception
 * from it, then always hands the same event to the next link.
 */
package com.zennotec.analytics.core.factory.assemble;

import com.zennotec.analytics.common.utils.LogUtils;
import com.zennotec.analytics.core.factory.HinaEvent;

public abstract class BaseEventAssemble {

    /**
     * Null marks the end of the chain.
     */
    public BaseEventAssemble mNext;

    public void assemble(HinaEvent event) {
        try {
            process(event);
        } catch (Exception exception) {
            LogUtils.printStackTrace(exception);
        }
        if (mNext != null) {
            mNext.assemble(event);
        }
    }

    public abstract void process(HinaEvent event);

    public void setNext(BaseEventAssemble next) {
        mNext = next;
    }

}
