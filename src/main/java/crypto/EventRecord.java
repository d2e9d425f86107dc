/*
 * Holds one event's name and value, plus an optional level and achievement id that only the level
 * constructors mark as present through hasLevel.
 */
package crypto;

public class EventRecord {
	public final String name;
	public final int value;
	public final int level;
	public final int achievementId;
	public final boolean hasLevel;
	
	/**
	 * Leaves level and achievement id at -1 and hasLevel false, so the submitter sends only the
	 * name and value.
	 */
	public EventRecord(String name, int count) {
		this.name = name;
		this.value = count;
		this.level = -1;
		this.achievementId = -1;
		this.hasLevel = false;
	}
	
	public EventRecord(String eventName, int value, int level, int achId) {
		this.name = eventName;
		this.value = value;
		this.level = level;
		this.achievementId = achId;
		this.hasLevel = true;
	}
	
	public EventRecord(String eventName, int value, int level) {
		this(eventName, value, level, -1);
	}
	
	@Override
	public String toString() {
		return "SEB[name="+name+
				",val="+value+
				(hasLevel?",lvl="+level+",achid="+achievementId:"")
				+"]";
	}
}
