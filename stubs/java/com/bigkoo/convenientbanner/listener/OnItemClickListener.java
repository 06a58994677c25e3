// Stand-in for the ConvenientBanner library (com.bigkoo, 2.0.x API): told the index of the item
// whose page was tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
