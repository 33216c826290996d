package welsara;

/**
 * Get and set access to long start, end, size, count and limit values, int priority and retry
 * values, and string labels.
 */
interface ValueHolder {

  long getStart();
  void setStart(long value);
  long getEnd();
  void setSize(long value);
  long getSize();
  void setDeadline(long value);
  long getCount();
  void setCount(long value);
  long getLimit();
  void setLimit(long value);
  int getRetries();
  void setWeight(int value);
  int getPriority();
  void setPriority(int value);
  void setLabel(String label);
  void setTag(String tag);
  String getLabel();
}
