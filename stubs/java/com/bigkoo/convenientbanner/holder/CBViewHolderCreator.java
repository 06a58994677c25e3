// Stand-in for the ConvenientBanner library (com.bigkoo, 2.0.x API): makes a Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
