/*
 * Builds a PCard from a three-element list. Element 1 goes to parse0015Data and element 2 is read
 * as the balance; element 0 is not used. The result is null when the size is not 3, when either
 * data string fails EtcUtils.isDataOk, or when the parsed issue flag or balance is empty.
 */
package com.solrolor.etccb_android.utils;

import android.text.TextUtils;

import com.belrero.nfc.bean.PCard;
import com.belrero.nfc.tools.EtcUtils;

import java.util.List;

public class CardUtil
{
    public static final PCard getPCard(List<String> car)
    {
        if (car.size() != 3)
        {
            return null;
        } else if (!EtcUtils.isDataOk(car.get(1)) ||
                !EtcUtils.isDataOk(car.get(2)))
        {
            return null;
        } else
        {
            PCard Pcard = new PCard();

            EtcUtils.parse0015Data(Pcard, car.get(1));
            // Concatenating with "" turns the balance from getBanlance into the String that
            // setBalance takes.
            Pcard.setBalance(EtcUtils.getBanlance(car.get(2)) + "");

            if (TextUtils.isEmpty(Pcard.getIssueFlag())||TextUtils.isEmpty(Pcard.getBalance()))
            {
                return null;
            } else
            {
                return Pcard;
            }

        }
    }
}
