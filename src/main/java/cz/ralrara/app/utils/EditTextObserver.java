package cz.ralrara.app.utils;

import cz.ralrara.app.annotation.BindEditText;
import cz.ralrara.app.interfaces.BaseEditTextObserver;
import cz.ralrara.app.interfaces.EditTextObserverInterceptor;
import cz.ralrara.app.interfaces.EditTextObserverListener;
import cz.ralrara.app.interfaces.TextChangeListener;
import cz.ralrara.app.view.a_redesign.BaseEditText;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Util class to observe EditText and set changed value to DataObject
 */
@SuppressWarnings("unused")
public class EditTextObserver<DO extends BaseEditTextObserver>
{
	private static final String TAG = EditTextObserver.class.getSimpleName();


    /**
     * This object is changed in place as the user types. getData returns it with the edits
     * applied.
     */
    private DO mOriginalObject;
    /**
     * Maps a view id to a field name, filled from the BindEditText annotations.
     */
    private HashMap<Integer, String> fieldMap = new HashMap<>();

    private HashMap<String, String> newValuesMap = new HashMap<>();
    private HashMap<String, String> originalValuesMap = new HashMap<>();

    private EditTextObserverListener mListener;
    private EditTextObserverInterceptor mInterceptor;

    /**
     * Listener that is called when some {@link BaseEditText} has change it's value.
     */
    private TextChangeListener mTextChangeListener;

    public EditTextObserver(DO dataObject)
    {
        mOriginalObject = dataObject;
    }

    /**
     * To observe some {@link BaseEditText} pass it to this method together with {@link DO}
     * that should be updated by value from ET.
     * ET is associated with corresponding field in {@link DO}. You need to have annotation {@link BindEditText}
     * before a field that you want to associate with id of provided ET and pass
     * EditText in this method together with {@link DO}.
     *
     * @param editTexts {@link BaseEditText} you want to be observing
     */
    public void addObservedEditTexts(final BaseEditText... editTexts) {
        // Only fields declared on the runtime class itself are scanned; inherited fields are
        // ignored. Each call takes a new snapshot of the original values.
        Class<?> modelClass = this.mOriginalObject.getClass();
        Field[] fields = modelClass.getDeclaredFields();

        for (Field field : fields) {
            if (field.isAnnotationPresent(BindEditText.class)) {
                BindEditText bindEditText = field.getAnnotation(BindEditText.class);
                fieldMap.put(bindEditText.value(), field.getName());
                try {
                    // String.valueOf turns a null field into the text "null". A null original and
                    // an edit to "null" then compare equal.
                    String value = String.valueOf(field.get(mOriginalObject));
                    String key = field.getName();
                    originalValuesMap.put(key, value);
                    newValuesMap.put(key, value);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        if (editTexts != null) {
            // One listener is shared by all passed views. The view id selects the target field.
            mTextChangeListener = (editText, userInput) -> {
                // The views keep this listener after release(), which has cleared the maps.
                if (fieldMap == null) return;
                String result = userInput;
                if (mInterceptor != null) {
                    // The interceptor may rewrite the input. The rewritten value is stored, and
                    // the raw input is reported alongside it.
                    result = mInterceptor.onInput(editText.getId(), userInput);
                }

                try {
                    String fieldName = fieldMap.get(editText.getId());
                    if (fieldName == null) return;
                    Field field = mOriginalObject.getClass().getDeclaredField(fieldName);
                    // Only String fields are written. Other annotated types are ignored silently
                    // and no change is reported.
                    if (field != null && fieldName != null && field.getType() == String.class) {
                        field.setAccessible(true); //Force accessible the field
                        try {
                            field.set(mOriginalObject, result);
                            newValuesMap.put(fieldName, result);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            return;
                        }

                        if (mListener != null) {
                            // The last argument is true when any watched field differs from its
                            // snapshot.
                            mListener.onChange(editText.getId(), fieldName, userInput, result, originalValuesMap.get(fieldName), !equalsWatchedValues());
                        }
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            };

            for (BaseEditText editText : editTexts) {
                editText.setTextChangeListener(mTextChangeListener);
            }
        }
    }

    private boolean equalsWatchedValues() {
        return originalValuesMap.equals(newValuesMap);
    }

    public void setEditTextObserverListener(EditTextObserverListener listener) {
        this.mListener = listener;
    }

    public void setInterceptor(EditTextObserverInterceptor interceptor) {
        this.mInterceptor = interceptor;
    }

    public DO getData() {
        return mOriginalObject;
    }

    /**
     * Drops the held references. getData returns null afterwards, and the observer is not meant
     * for reuse.
     */
    public void release() {
        mTextChangeListener = null;
        mOriginalObject = null;
        fieldMap = null;
        originalValuesMap = null;
        mListener = null;
    }

}
