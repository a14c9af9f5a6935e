import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The puck moves in fixed-point velocity over integer pixel positions inside minX..maxX and
 * minY..maxY, and decides goals at both ends.
 */
public class Puck {
	public GameThread game = null;
	public int x,y,size,vx,vy,friction,minX,minY,maxX,maxY;
	/**
	 * The largest speed per axis and the smallest nonzero one, both fixed-point.
	 */
	public final int maxSpeed = FixedMath.toFixed(6); 
	public final int minSpeed = FixedMath.parseFixed("0.6");
	public int scale = 1;
	boolean moving = true;
	int trackLength;
	int trackOffset;
	int trackSpan;
	int trackSlope;
	public boolean active = true;
	int direction;
	int frameCounter, maxFrames = 2;
	boolean scored = false;
	
	public Puck (GameThread game, int x, int y, int size, int vx, int vy, int friction, int minX, int minY, int maxX, int maxY) {
		this.game = game;
		this.x = x;
		this.y = y;
		this.size = size;
		this.vx = vx;
		this.vy = vy;
		this.friction = friction;
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
		// trackSlope is the fixed-point widening of the track per y unit: (60 - 38) / (maxY -
		// minY); for a span of 110 that is 0.2 per row. A zero span makes this divide by zero.
		this.trackLength = 60;
		this.trackOffset = 38;
		this.trackSpan = this.maxY - this.minY;
		this.trackSlope = this.trackLength - this.trackOffset;
		this.trackSlope = FixedMath.divide(FixedMath.toFixed(this.trackSlope), FixedMath.toFixed(this.trackSpan));
	}
	
	/**
	 * Maps a table x to the screen by scaling its distance from minX + trackLength by (trackOffset
	 * + widening at y) / trackLength, so rows further down spread wider.
	 */
	public int toScreenX(int x, int y)
	{
		/** returneaza pozitia X reala (de pe ecran) corespunzatoare unui obiect
		 * in coordonate 3D (x, y)
		 */
		
		int xOrig = this.minX + this.trackLength;
		// fiecare coordonata in plus pe axa Y face capatul block sa creasca cu x pixeli
		// fiecare (x,y) se va transforma conform formulei de mai jos
		return xOrig + FixedMath.roundToInt(FixedMath.divide(FixedMath.toFixed((this.trackOffset + FixedMath.roundToInt(FixedMath.multiply(FixedMath.toFixed(y - this.minY), this.trackSlope)))*(x - xOrig)), FixedMath.toFixed(this.trackLength)));
	}
	
	void setPosition(int x, int y, int vx, int vy)
	{
		this.x = x;
		this.y = y;
		this.vx = vx;
		// Velocity along y takes its sign from the last scoring direction, so after a goal the
		// puck heads into the conceding side.
		if (this.direction == 1) {
			this.vy = vy;
		} else {
			this.vy = -vy;
		}
	}
	
	public void refresh() {
		this.tick();
	}
	private int clampVelocity(int vec)
	{
		/** se asigura ca modulul/componenta x-y a vectorului corespunzator 
		 * vitezei puckului respecta o limita inferioara (impusa de resolutie)
		 * si o limita superioara
		 */
		int xminCap = FixedMath.roundToInt(0);
		// Each axis is clamped to at most maxSpeed in magnitude and at least minSpeed when
		// nonzero; an exact zero is kept, so a stopped axis stays stopped.
		if (vec < xminCap && vec <= -maxSpeed) {
			return -maxSpeed;
		}
		
		if (vec > xminCap && vec >= maxSpeed) {
			return maxSpeed;
		}
		
		if (vec > xminCap && vec <= minSpeed) {
			return minSpeed;
		}
		
		if (vec < xminCap && vec >= -minSpeed) {
			return -minSpeed;
		}
		
		return vec;
	}
	
	public void move()
	{
		/** actualizeaza pozitia puckului conform vitezei */
		
		// make the paddles feel the puck even when they are still
		if (this.active) {
			this.game.player.strikePuck();
			this.game.opponent.strikePuck();
		}
		
		// which kind of wall the puck bounced off
		int hit = 0; // 0 = none, 1 = side wall, 2 = end wall
		
		// side walls
		// (fake 3D)
		if (x + FixedMath.roundToInt(vx) < minX) {
			x = minX + 1;
			hit = 1;
		}
		if (x + FixedMath.roundToInt(vx) + size > maxX) {
			x = maxX - size - 1;
			hit = 1;
		}
		
		if (hit == 1) {
			vx = FixedMath.multiply(vx, FixedMath.toFixed(-1));
			y += FixedMath.roundToInt(vy);
		}
		// The top goal test runs only in the step that would carry the puck across topY; a
		// puck aimed at the mouth scores, otherwise it bounces off the end wall.
		if ((y + FixedMath.roundToInt(vy) <= game.opponent.topY) && (y > game.opponent.topY) && !this.scored) {
			// top goal line
			if (x + FixedMath.roundToInt(vx) + size/2 >= game.opponent.goalLeft && x + FixedMath.roundToInt(vx) + size/2 <= game.opponent.goalRight) {
				if (x + size/2 < game.opponent.goalLeft) {
					// puck comes from left of the goal mouth: check that its path crosses it
					int yp = FixedMath.roundToInt(vy)*(game.opponent.goalLeft - x) - (minY - y)*FixedMath.roundToInt(vx);
					int ym = FixedMath.roundToInt(vy)*(game.opponent.goalRight - x) - (minY - y)*FixedMath.roundToInt(vx);
					if ((yp < 0) && (ym > 0)) {
						// goal scored
						this.direction = -1;
						game.player.addGoal();
						this.scored = true;
					} else {
						y = minY + 1;
						hit = 2;
					}
				} else if (x + size/2 > game.opponent.goalRight) {
					// puck is on the other side, do the same check
					int yp = FixedMath.roundToInt(vy)*(game.opponent.goalLeft - x - size) - (minY - y)*FixedMath.roundToInt(vx);
					int ym = FixedMath.roundToInt(vy)*(game.opponent.goalRight - x - size) - (minY - y)*FixedMath.roundToInt(vx);
					if (yp < 0 && ym > 0) {
						this.direction = -1;
						game.player.addGoal();
						this.scored = true;
					} else {
						y = minY + 1;
						hit = 2;
					}
				} else {
					this.direction = -1;
					game.player.addGoal();
					this.scored = true;
				}
			} else {
				y = minY + 1;
				hit = 2;
			}
		}
		if ((y + FixedMath.roundToInt(vy) + size >= game.player.bottomY) && (y + size) < game.player.bottomY && !this.scored) {
			// bottom goal line
			if (x + FixedMath.roundToInt(vx) + size/2 >= game.opponent.goalLeft && x + FixedMath.roundToInt(vx) + size/2 <= game.opponent.goalRight) {
				if (x + size/2 < game.opponent.goalLeft) {
					// puck comes from left of the goal mouth: check that its path crosses it
					int yp = FixedMath.roundToInt(vy)*(game.opponent.goalLeft - x) - (maxY - y - size)*FixedMath.roundToInt(vx);
					int ym = FixedMath.roundToInt(vy)*(game.opponent.goalRight - x) - (maxY - y - size)*FixedMath.roundToInt(vx);
					if ((yp < 0) && (ym > 0)) {
						// goal scored
						this.direction = 1;
						game.opponent.addGoal();
						this.scored = true;
					} else {
						y = maxY - 1;
						hit = 2;
					}
				} else if (x + size/2 > game.opponent.goalRight) {
					// puck is on the other side, do the same check
					int yp = FixedMath.roundToInt(vy)*(game.opponent.goalLeft - x - size) - (maxY - y - size)*FixedMath.roundToInt(vx);
					int ym = FixedMath.roundToInt(vy)*(game.opponent.goalRight - x - size) - (maxY - y - size)*FixedMath.roundToInt(vx);
					if (yp < 0 && ym > 0) {
						this.direction = 1;
						game.opponent.addGoal();
						this.scored = true;
					} else {
						y = maxY - 1;
						hit = 2;
					}
				} else {
					this.direction = 1;
					game.opponent.addGoal();
					this.scored = true;
				}
			} else {
				y = maxY - 1;
				hit = 2;
			}
		}
		if (y + FixedMath.roundToInt(vy) < minY && !this.scored) {
			y = minY + 1;
			hit = 2;
		}
		if (y + FixedMath.roundToInt(vy) + size > maxY && !this.scored) {
			y = maxY - size - 1;
			hit = 2;
		}
		
		if (hit == 2) {
			vy = FixedMath.multiply(vy, FixedMath.toFixed(-1));
			x += FixedMath.roundToInt(vx);
		}
		
		if (hit == 0) {
			y += FixedMath.roundToInt(vy);
			x += FixedMath.roundToInt(vx);
		}
		
		if (this.scored) {
			// After a goal the puck keeps moving for maxFrames steps before the pieces are placed again;
			// the thread then sleeps one second before the match phase resumes.
			if (frameCounter < maxFrames) {
				frameCounter++;
			}
			if (frameCounter >= maxFrames) {
				SoundManager.playEffect(0);
				this.scored = false;
				frameCounter = 0;
				if (GameThread.instance.gameMode != -1 && direction == -1 && GameThread.instance.player.getGoals() > 0) {
					GameCanvas.playerInitials = null;
					GameCanvas.playerInitials = new char[3];
					for (int i = 0; i < 3; i++) {
						GameCanvas.playerInitials[i] = ((String)GameAssets.countries.elementAt(GameThread.instance.player.team)).charAt(i);
					}
					GameThread.instance.effects.start();
					SoundManager.playEffect(2);
					Runtime.getRuntime().gc();
				}
				if (GameThread.instance.gameMode != -1 && direction == 1 && GameThread.instance.opponent.getGoals() > 0) {
					GameCanvas.playerInitials = null;
					GameCanvas.playerInitials = new char[3];
					for (int i = 0; i < 3; i++) {
						GameCanvas.playerInitials[i] = ((String)GameAssets.countries.elementAt(GameThread.instance.opponent.team)).charAt(i);
					}
					GameThread.instance.effects.start();
					SoundManager.playEffect(3);
					Runtime.getRuntime().gc();
				}
				GameThread.instance.placePieces();
				try {Thread.sleep(1000);} catch (Exception e) {}
				GameThread.instance.phase = 3;
			}
		}
		
		// friction
		int dragX = FixedMath.divide(FixedMath.multiply(friction, vx), FixedMath.toFixed(100));
		int dragY = FixedMath.divide(FixedMath.multiply(friction, vy), FixedMath.toFixed(100));
		
		int xspeed, yspeed;
		
		if (hit > 0)
		{
			// on bounce puck loses some speed
			xspeed = FixedMath.subtract(vx, FixedMath.multiply(dragX, FixedMath.toFixed(4)));
			yspeed = FixedMath.subtract(vy, FixedMath.multiply(dragY, FixedMath.toFixed(4)));
		} else {
			xspeed = FixedMath.subtract(vx, dragX);
			yspeed = FixedMath.subtract(vy, dragY);
		}
		
		// don't allow it to go beyond the game refresh resolution
		vx = clampVelocity(xspeed);
		vy = clampVelocity(yspeed);
		
		// When both axes sit at the minimum speed the puck is stopped outright, since
		// clampVelocity would never let them fall to zero.
		if (FixedMath.abs(vx) == minSpeed && FixedMath.abs(vy) == minSpeed)
		{
			vx = 0; vy = 0;
		}
	}
	
	public void tick()
	{
		if (game.phase == 3) {
			this.move();
		}
	}
	
	public void draw(Graphics g)
	{
		// select sprite frame based on y
		int zone = (y - 22)/26;
	
		if (zone >= 0 && zone <= 3) {
			g.drawImage((Image)GameAssets.pukImages.elementAt(zone), this.game.puck.toScreenX(x, y), y, Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(0x000000);
		g.setFont(GameAssets.fontPlainA);
	}
}
