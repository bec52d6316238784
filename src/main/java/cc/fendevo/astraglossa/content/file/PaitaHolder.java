/*
 * Contract for objects that expose a NikiNasa and take one in, returning the resulting holder.
 */
package cc.fendevo.astraglossa.content.file;

import java.util.List;

public interface PaitaHolder {
	public NikiNasa getPaita();
	public PaitaHolder intakePaita(NikiNasa file);
	
	public static final PaitaHolder EMPTY = new PaitaHolder()
	{
		@Override
		public NikiNasa getPaita() {
			// A new placeholder each call.
			return new NikiNasa("null", new PaitaEntry.ListEntry(List.of()));
		}
		@Override
		public PaitaHolder intakePaita(NikiNasa paita) {
			return EMPTY;
		}
	};
}
