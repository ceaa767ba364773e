/*
 * Maps an account-completion step to the fragment class that handles it, and tests whether a
 * parcelable argument carries a given config tag.
 */
package cz.ralrara.app.utils;

import android.os.Parcelable;

import cz.ralrara.app.core.a_redesign.data.ParcelableString;
import cz.ralrara.app.enums.AccountStepType;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.fragment.a_redesign.registration.PickPhoneFragment;
import cz.ralrara.app.fragment.a_redesign.registration.SetupCardFragment;
import cz.ralrara.app.fragment.a_redesign.registration.VerifyCodeFragment;

public class RegistrationUtils
{
    public static final String CONFIG_TAG_DIRECT_CARD_SETUP = "direct_card_setup";
    
    /**
     * A null or unknown step name makes valueOf throw, and the exception is turned into null, the
     * same result as a step with no mapped fragment.
     */
    public static Class<? extends BaseFragment> getAccountStepClass(String step)
    {
        try
        {
            return getAccountStepClass(AccountStepType.valueOf(step));
        }catch (Exception e)
        {
        
        }
        return null;
    }
    
    public static Class<? extends BaseFragment> getAccountStepClass(AccountStepType type)
    {
        // Steps without a case return null, and a null type throws NullPointerException in the
        // switch.
        switch (type)
        {
            case completeAccount:
                return PickPhoneFragment.class;
            case verifyPhone:
                return VerifyCodeFragment.class;
            case addCard:
                return SetupCardFragment.class;
        }
        return null;
    }
    
    public static boolean containConfigTag(Parcelable parcelable, String tag)
    {
        // Only a ParcelableString whose value equals the tag matches. A null tag, a null
        // parcelable or any other parcelable type gives false.
        if (parcelable == null || !(parcelable instanceof ParcelableString))
            return false;
        
        ParcelableString parcelableString = (ParcelableString) parcelable;
        
        return tag != null && tag.equals(parcelableString.value);
    }
}
