// Stand-in for com.bigkoo.convenientbanner.holder.CBViewHolderCreator (2.0.x API): makes a Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
